/*
 * Creates a new, independent Signal on each call, so two callers never share handlers.
 */
package com.eldarex.sah.android.signal;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SignalFactory
{
    @Inject
    public SignalFactory()
    {
    }

    public <T> Signal<T> createSignal()
    {
        return new Signal<T>();
    }
}
