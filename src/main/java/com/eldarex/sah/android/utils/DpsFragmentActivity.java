package com.eldarex.sah.android.utils;

import android.support.v4.app.FragmentActivity;

import com.eldarex.sah.android.MainApplication;

/**
 * Base of the app's support-fragment screens: tells the application which one is in front.
 */
public class DpsFragmentActivity extends FragmentActivity
{
    @Override
    protected void onResume()
    {
        super.onResume();
        MainApplication.setCurrentActivity(this);
    }
}
