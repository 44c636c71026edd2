package com.eldarex.sah.android.folioview.gesture;

import android.view.MotionEvent;

import javax.inject.Inject;

public class FolioViewGestureDetector
{
    @Inject
    public FolioViewGestureDetector()
    {
    }

    public boolean onTouchEvent(MotionEvent event)
    {
        throw new UnsupportedOperationException();
    }
}
