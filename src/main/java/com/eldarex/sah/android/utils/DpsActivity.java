package com.eldarex.sah.android.utils;

import android.app.Activity;

import com.eldarex.sah.android.MainApplication;

/**
 * Base of the app's screens: tells the application which one is in front.
 */
public class DpsActivity extends Activity
{
    @Override
    protected void onResume()
    {
        super.onResume();
        MainApplication.setCurrentActivity(this);
    }
}
