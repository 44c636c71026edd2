package com.eldarex.sah.android;

import android.app.Fragment;

public class NativeLibraryFragment extends Fragment
{
}
