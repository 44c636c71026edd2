package com.eldarex.sah.android.foliomodel;

public enum SupportedOrientations
{
    NONE,
    PORTRAIT_ONLY,
    LANDSCAPE_ONLY,
    BOTH
}
