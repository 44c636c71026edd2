/*
 * Shows and hides the action bar together with the window's fullscreen flag, and can hide both
 * after a fixed delay. The delay is a runnable posted on the decor view. showHud leaves a pending
 * delay running, while hideHud cancels it. Each action bar access checks for null, so an activity
 * without one only toggles fullscreen.
 */
package com.eldarex.sah.android.folioview.controller;

import android.app.ActionBar;
import android.app.Activity;
import android.view.WindowManager;

/**
 * The reader's HUD: the action bar, over the page.
 */
public class HudViewController
{
    /**
     * The delay before startHudTimer hides the HUD: 3000 ms, which is 3 s.
     */
    static final int HUD_TIMEOUT_MILLIS = 3000;

    private final Activity _activity;
    /**
     * A single shared instance, so removeCallbacks can find and cancel the pending post.
     */
    private final Runnable _hide = new Runnable()
    {
        @Override
        public void run()
        {
            hideHud();
        }
    };

    public HudViewController(Activity activity)
    {
        _activity = activity;
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null)
        {
            // Shows the up arrow beside the action bar title.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void showHud()
    {
        _activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (_activity.getActionBar() != null)
        {
            _activity.getActionBar().show();
        }
    }

    public void hideHud()
    {
        // Cancels any pending timer, so a manual hide is not followed by a second one.
        _activity.getWindow().getDecorView().removeCallbacks(_hide);
        _activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (_activity.getActionBar() != null)
        {
            _activity.getActionBar().hide();
        }
    }

    public boolean hudIsVisible()
    {
        // False without an action bar, whatever the fullscreen flag says.
        return _activity.getActionBar() != null && _activity.getActionBar().isShowing();
    }

    /**
     * Hides the HUD after a while.
     */
    public void startHudTimer()
    {
        // Removing first restarts the countdown: two calls 1 s apart hide the HUD 3 s after the
        // second call, not the first.
        _activity.getWindow().getDecorView().removeCallbacks(_hide);
        _activity.getWindow().getDecorView().postDelayed(_hide, HUD_TIMEOUT_MILLIS);
    }
}
