package com.eldarex.sah.android.folioview.gesture;

import android.view.GestureDetector;
import android.view.View;

import javax.inject.Inject;

public class FolioViewGestureListener
{
    @Inject
    public FolioViewGestureListener()
    {
    }

    public void setRoot(View root)
    {
        throw new UnsupportedOperationException();
    }

    public void setUnhandledOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener)
    {
        throw new UnsupportedOperationException();
    }
}
