/*
 * Exposes a content's ready state and the registration of handlers for its changes; each handler
 * receives the content itself.
 */
package com.eldarex.sah.android.content.delegates;

import com.eldarex.sah.android.content.IContent;
import com.eldarex.sah.android.signal.Signal;

public interface IContentLifecycle
{
    /**
     * In rising order: ContentReadyHandler compares the ordinals.
     */
    enum ReadyState
    {
        NOT_LOADED,
        LOADING,
        READY_TO_DISPLAY
    }

    ReadyState getReadyState();

    void addReadyToDisplayHandler(Signal.Handler<IContent> handler);

    void removeReadyToDisplayHandler(Signal.Handler<IContent> handler);
}
