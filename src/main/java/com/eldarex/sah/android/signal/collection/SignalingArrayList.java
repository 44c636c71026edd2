/*
 * Declares a class whose only member is a statically injected SignalFactory.
 */
package com.eldarex.sah.android.signal.collection;

import com.eldarex.sah.android.signal.SignalFactory;

import javax.inject.Inject;

public class SignalingArrayList
{
    @Inject
    static SignalFactory _signalFactory;
}
