package com.eldarex.sah.android.analytics;

public enum PurchaseType
{
    UNKNOWN;

    public static PurchaseType fromString(String text)
    {
        throw new UnsupportedOperationException();
    }
}
