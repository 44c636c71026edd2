/*
 * Each delegate made here pairs one content with a fresh signal from the given factory and a
 * starting state. Contents call setReadyState, and observers register handlers through the
 * IContentLifecycle methods.
 */
package com.eldarex.sah.android.content.delegates;

import com.eldarex.sah.android.content.IContent;
import com.eldarex.sah.android.signal.Signal;
import com.eldarex.sah.android.signal.SignalFactory;

import javax.inject.Inject;

/**
 * Makes the lifecycle delegates through which contents tell their ready state.
 */
public class ContentLifecycleDelegateFactory
{
    /**
     * Holds a content's ready state and tells each change to the handlers, with the content.
     */
    public static class Delegate implements IContentLifecycle
    {
        private final IContent _owner;
        private final Signal<IContent> _readySignal;
        /**
         * volatile, so that a state set on one thread is seen by reads on another without locking.
         */
        private volatile ReadyState _readyState;

        Delegate(IContent owner, Signal<IContent> readySignal, ReadyState readyState)
        {
            _owner = owner;
            _readySignal = readySignal;
            _readyState = readyState;
        }

        public void setReadyState(ReadyState readyState)
        {
            // Dispatches on every call, even when the state is unchanged, and passes the owner
            // instead of the state, so handlers read getReadyState themselves.
            _readyState = readyState;
            _readySignal.dispatch(_owner);
        }

        @Override
        public ReadyState getReadyState()
        {
            return _readyState;
        }

        @Override
        public void addReadyToDisplayHandler(Signal.Handler<IContent> handler)
        {
            _readySignal.add(handler);
        }

        @Override
        public void removeReadyToDisplayHandler(Signal.Handler<IContent> handler)
        {
            _readySignal.remove(handler);
        }
    }

    @Inject
    public ContentLifecycleDelegateFactory()
    {
    }

    public Delegate createDelegate(IContent owner, SignalFactory signalFactory, IContentLifecycle.ReadyState readyState)
    {
        // The explicit type argument makes createSignal produce a Signal of IContent.
        return new Delegate(owner, signalFactory.<IContent>createSignal(), readyState);
    }
}
