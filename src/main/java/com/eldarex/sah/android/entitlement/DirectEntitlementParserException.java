/*
 * Checked exception that parseSignInResponse throws in place of I/O, XML-pull or number-format
 * failures.
 */
package com.eldarex.sah.android.entitlement;

public class DirectEntitlementParserException extends Exception
{
    private static final long serialVersionUID = 1L;

    public DirectEntitlementParserException(Throwable throwable)
    {
        super(throwable);
    }
}
