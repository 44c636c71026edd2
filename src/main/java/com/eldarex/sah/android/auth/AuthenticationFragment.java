package com.eldarex.sah.android.auth;

import android.app.DialogFragment;

public class AuthenticationFragment extends DialogFragment
{
}
