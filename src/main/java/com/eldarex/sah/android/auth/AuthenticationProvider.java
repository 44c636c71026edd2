package com.eldarex.sah.android.auth;

import com.eldarex.sah.android.signal.Signal;

public interface AuthenticationProvider
{
    boolean isAuthenticated();

    /**
     * Signs in with the credentials; throws when the server refuses them or cannot be reached.
     */
    void signIn(String username, String password) throws Exception;

    void logout();

    Signal<Boolean> getAuthenticationChangedSignal();
}
