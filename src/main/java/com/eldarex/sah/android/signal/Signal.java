package com.eldarex.sah.android.signal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Dispatches a value to the handlers added to it, in the order they were added. A handler added
 * with addOnce is removed before it runs.
 */
public class Signal<T>
{
    public interface Handler<T>
    {
        void onDispatch(T data);
    }

    // Maps each handler to whether it runs only once.
    private final Map<Handler<T>, Boolean> _handlers = new LinkedHashMap<Handler<T>, Boolean>();

    public synchronized void add(Handler<T> handler)
    {
        if (handler != null)
        {
            _handlers.put(handler, false);
        }
    }

    public synchronized void addOnce(Handler<T> handler)
    {
        if (handler != null)
        {
            _handlers.put(handler, true);
        }
    }

    public synchronized void remove(Handler<T> handler)
    {
        if (handler != null)
        {
            _handlers.remove(handler);
        }
    }

    public void dispatch(T data)
    {
        List<Handler<T>> toRun = new ArrayList<Handler<T>>();
        synchronized (this)
        {
            for (Map.Entry<Handler<T>, Boolean> entry : new ArrayList<Map.Entry<Handler<T>, Boolean>>(_handlers.entrySet()))
            {
                toRun.add(entry.getKey());
                if (entry.getValue())
                {
                    _handlers.remove(entry.getKey());
                }
            }
        }
        for (Handler<T> handler : toRun)
        {
            handler.onDispatch(data);
        }
    }
}
