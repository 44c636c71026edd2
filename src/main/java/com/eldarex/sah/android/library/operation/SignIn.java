package com.eldarex.sah.android.library.operation;

import javax.inject.Inject;

public class SignIn extends Operation<Void>
{
    @Inject
    SignIn()
    {
        super(true);
    }

    @Override
    protected void doWork() throws Throwable
    {
        throw new UnsupportedOperationException();
    }
}
