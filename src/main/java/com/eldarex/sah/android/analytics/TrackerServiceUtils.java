/*
 * Shows a yes/no dialog asking to share usage data and passes the answer to TrackerService, which
 * stores the flag and signals the change.
 */
package com.eldarex.sah.android.analytics;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.eldarex.sah.android.R;

import javax.inject.Inject;

public class TrackerServiceUtils
{
    private final TrackerService _trackerService;

    @Inject
    public TrackerServiceUtils(TrackerService trackerService)
    {
        _trackerService = trackerService;
    }

    /**
     * Asks whether to share usage data; the answer turns tracking on or off and is stored.
     */
    public void showEnableUsageTrackerPrompt(Activity activity)
    {
        // With setCancelable(false), back or an outside tap cannot dismiss the dialog, so it
        // closes only through one of its two buttons.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.usage_tracking_title)
                .setMessage(R.string.usage_tracking_prompt)
                .setCancelable(false)
                .setPositiveButton(R.string.usage_tracking_yes, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Yes stores true, which lets later track calls reach the back end.
                        _trackerService.setTrackerEnabled(true);
                    }
                })
                .setNegativeButton(R.string.usage_tracking_no, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        _trackerService.setTrackerEnabled(false);
                    }
                })
                .show();
    }
}
