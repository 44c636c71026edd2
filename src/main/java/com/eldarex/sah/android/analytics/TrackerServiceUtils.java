package com.eldarex.sah.android.analytics;

import android.app.Activity;

import javax.inject.Inject;

public class TrackerServiceUtils
{
    @Inject
    public TrackerServiceUtils()
    {
    }

    public void showEnableUsageTrackerPrompt(Activity activity)
    {
        throw new UnsupportedOperationException();
    }
}
