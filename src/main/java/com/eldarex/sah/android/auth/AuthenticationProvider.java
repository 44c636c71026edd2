package com.eldarex.sah.android.auth;

import com.eldarex.sah.android.signal.Signal;

public interface AuthenticationProvider
{
    boolean isAuthenticated();

    void logout();

    Signal<Boolean> getAuthenticationChangedSignal();
}
