package com.eldarex.sah.android.analytics;

/**
 * The entitlement category of a purchase, as the library page names it.
 */
public enum PurchaseType
{
    SINGLE,
    SUBSCRIPTION,
    FREE,
    UNKNOWN;

    /**
     * Matches the name in any case; anything else is UNKNOWN.
     */
    public static PurchaseType fromString(String text)
    {
        for (PurchaseType type : values())
        {
            if (type.name().equalsIgnoreCase(text))
            {
                return type;
            }
        }
        return UNKNOWN;
    }
}
