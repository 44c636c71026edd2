/*
 * Wraps a GestureDetector built with the injected listener. The listener is also set as the
 * double-tap listener, so confirmed single taps and double taps reach it.
 */
package com.eldarex.sah.android.folioview.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Reads the reader's touches into taps for the FolioViewGestureListener.
 */
@Singleton
public class FolioViewGestureDetector
{
    private final GestureDetector _detector;

    @Inject
    public FolioViewGestureDetector(Context context, FolioViewGestureListener listener)
    {
        _detector = new GestureDetector(context, listener);
        _detector.setOnDoubleTapListener(listener);
    }

    public boolean onTouchEvent(MotionEvent event)
    {
        // Returns whether the detector used the event.
        return _detector.onTouchEvent(event);
    }
}
