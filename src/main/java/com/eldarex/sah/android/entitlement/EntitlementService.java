package com.eldarex.sah.android.entitlement;

import com.eldarex.sah.android.auth.AuthenticationProvider;
import com.eldarex.sah.android.entitlement.exceptions.EntitlementException;
import com.eldarex.sah.android.signal.Signal;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class EntitlementService implements AuthenticationProvider
{
    @Inject
    public EntitlementService()
    {
    }

    @Override
    public boolean isAuthenticated()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void logout()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Signal<Boolean> getAuthenticationChangedSignal()
    {
        throw new UnsupportedOperationException();
    }

    public String getToken()
    {
        throw new UnsupportedOperationException();
    }

    public String getUserName()
    {
        throw new UnsupportedOperationException();
    }

    public Signal<String> getTokenChangedChangedSignal()
    {
        throw new UnsupportedOperationException();
    }

    public List<Entitlement> getEntitlements() throws EntitlementException
    {
        throw new UnsupportedOperationException();
    }
}
