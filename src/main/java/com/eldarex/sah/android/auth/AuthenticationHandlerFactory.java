/*
 * Declares a class whose only member is an injectable no-argument constructor, so the injector can
 * create it.
 */
package com.eldarex.sah.android.auth;

import javax.inject.Inject;

public class AuthenticationHandlerFactory
{
    @Inject
    public AuthenticationHandlerFactory()
    {
    }
}
