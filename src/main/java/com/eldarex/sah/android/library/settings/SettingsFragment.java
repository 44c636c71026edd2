package com.eldarex.sah.android.library.settings;

import android.app.Fragment;

public class SettingsFragment extends Fragment
{
}
