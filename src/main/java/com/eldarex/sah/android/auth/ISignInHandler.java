/*
 * Starts a sign-in with the given credentials and returns its SignIn operation.
 */
package com.eldarex.sah.android.auth;

import com.eldarex.sah.android.library.operation.SignIn;

public interface ISignInHandler
{
    SignIn signIn(String username, String password);
}
