/*
 * Mutable sign-in result, where -1 and null mean the field was never set.
 */
package com.eldarex.sah.android.entitlement;

public class DirectEntitlementResponse
{
    public int httpResponseCode = -1;
    public String token = null;
    public String errorCode = null;
}
