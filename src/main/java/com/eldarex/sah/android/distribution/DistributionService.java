package com.eldarex.sah.android.distribution;

import com.eldarex.sah.android.auth.AuthenticationProvider;
import com.eldarex.sah.android.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DistributionService implements AuthenticationProvider
{
    @Inject
    public DistributionService()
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
}
