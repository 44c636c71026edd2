/*
 * Checked exception whose only constructor wraps an underlying throwable as its cause.
 */
package com.eldarex.sah.android.entitlement;

public class EntitlementParserException extends Exception
{
    private static final long serialVersionUID = 1L;

    public EntitlementParserException(Throwable throwable)
    {
        super(throwable);
    }
}
