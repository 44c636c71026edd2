package com.eldarex.sah.android.library.settings;

import com.eldarex.sah.android.utils.DpsActivity;

public class SettingsActivity extends DpsActivity
{
}
