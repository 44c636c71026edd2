package com.eldarex.sah.android.model.vo;

/**
 * Values for a folio as a server or the sign-out reconciliation gives them; a null field means
 * "unchanged".
 */
public class FolioDescriptor
{
    public String id;
    public String entitlementType;
    public String subscriberId;
    public String subscriberType;
}
