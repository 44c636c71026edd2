/*
 * Checked exception for sign-in and entitlement failures, carrying a readable message and, for
 * network or parse errors, the underlying cause.
 */
package com.eldarex.sah.android.entitlement.exceptions;

public class EntitlementException extends Exception
{
    private static final long serialVersionUID = 1L;

    public EntitlementException(String message)
    {
        super(message);
    }

    public EntitlementException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
