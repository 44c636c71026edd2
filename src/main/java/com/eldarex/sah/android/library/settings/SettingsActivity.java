/*
 * Shows the settings screen, titled from resources, with a SettingsFragment filling the whole
 * content area.
 */
package com.eldarex.sah.android.library.settings;

import android.os.Bundle;

import com.eldarex.sah.android.R;
import com.eldarex.sah.android.utils.DpsActivity;

public class SettingsActivity extends DpsActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle(R.string.settings_title);
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null)
        {
            getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
        }
    }
}
