/*
 * Stand-in for the analytics back end, which cannot be had here: it records each event that the
 * tracker sends it, in order, and sends nothing anywhere.
 */
package com.eldarex.sah.android.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AnalyticsBackEnd
{
    private final List<String> _events = new ArrayList<String>();

    @Inject
    public AnalyticsBackEnd()
    {
    }

    public synchronized void send(TrackEventType type, Map<String, String> variables)
    {
        _events.add(type + " " + variables);
    }

    public synchronized List<String> getEvents()
    {
        return Collections.unmodifiableList(new ArrayList<String>(_events));
    }
}
