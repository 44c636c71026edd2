/*
 * Receives taps from the gesture detector and forwards them to a listener set from outside. A
 * confirmed single tap is forwarded only when no shown, clickable view lies under the finger,
 * found by walking down from the root view. Double taps are forwarded with no such check. Both
 * return false while no listener is set.
 */
package com.eldarex.sah.android.folioview.gesture;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Hands the taps that no clickable view under the finger takes to the reader's listener.
 */
@Singleton
public class FolioViewGestureListener extends GestureDetector.SimpleOnGestureListener
{
    private View _root;
    private GestureDetector.OnDoubleTapListener _unhandledListener;

    @Inject
    public FolioViewGestureListener()
    {
    }

    public void setRoot(View root)
    {
        _root = root;
    }

    public void setUnhandledOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener)
    {
        _unhandledListener = listener;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event)
    {
        // Raw screen coordinates are compared with each view's global visible rectangle. Without a
        // root, the tap is forwarded.
        if (_unhandledListener == null || (_root != null && hasClickableAt(_root, (int) event.getRawX(), (int) event.getRawY())))
        {
            return false;
        }
        return _unhandledListener.onSingleTapConfirmed(event);
    }

    @Override
    public boolean onDoubleTap(MotionEvent event)
    {
        return _unhandledListener != null && _unhandledListener.onDoubleTap(event);
    }

    /**
     * Depth-first search: a view that is hidden, has no visible area, or does not contain the
     * point ends the search for its whole subtree. A tap on a clickable button inside a layout
     * returns true once the search reaches the button.
     */
    private static boolean hasClickableAt(View view, int x, int y)
    {
        Rect bounds = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(bounds) || !bounds.contains(x, y))
        {
            return false;
        }
        // A clickable view claims the tap without its children being checked.
        if (view.isClickable())
        {
            return true;
        }
        if (view instanceof ViewGroup)
        {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
            {
                if (hasClickableAt(group.getChildAt(i), x, y))
                {
                    return true;
                }
            }
        }
        return false;
    }
}
