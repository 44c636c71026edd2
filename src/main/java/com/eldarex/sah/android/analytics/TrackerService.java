/*
 * Records usage events for the analytics back end, gated by an opt-in flag kept in preferences.
 * Setting the flag stores it and then dispatches the new value on a signal for listeners. Both
 * public track methods fill an insertion-ordered map with their own fields. They then share one
 * private step that drops the event when tracking is off, adds the screen and stack fields and
 * numbered custom variables, and sends the map.
 */
package com.eldarex.sah.android.analytics;

import com.eldarex.sah.android.R;
import com.eldarex.sah.android.signal.Signal;
import com.eldarex.sah.android.signal.SignalFactory;
import com.eldarex.sah.android.utils.PreferencesService;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Usage tracking: on only once the user has opted in; events reach the analytics back end only
 * while it is on.
 */
@Singleton
public class TrackerService
{
    private final PreferencesService _preferencesService;
    private final AnalyticsBackEnd _backEnd;
    private final Signal<Boolean> _trackerEnabledSignal;

    @Inject
    public TrackerService(PreferencesService preferencesService, AnalyticsBackEnd backEnd, SignalFactory signalFactory)
    {
        _preferencesService = preferencesService;
        _backEnd = backEnd;
        _trackerEnabledSignal = signalFactory.createSignal();
    }

    public boolean getTrackerEnabled()
    {
        // Boolean.TRUE.equals makes an unset or null preference read as false, so tracking stays
        // off until the user has said yes.
        return Boolean.TRUE.equals(_preferencesService.getBoolean(R.string.pref_usage_tracking_opted_in));
    }

    /**
     * Stores the user's answer and tells the change.
     */
    public void setTrackerEnabled(boolean enabled)
    {
        _preferencesService.setBoolean(R.string.pref_usage_tracking_opted_in, enabled);
        // Dispatches after storing, so a handler that calls getTrackerEnabled already sees the new
        // value.
        _trackerEnabledSignal.dispatch(enabled);
    }

    public Signal<Boolean> getTrackerEnabledSignal()
    {
        return _trackerEnabledSignal;
    }

    public void trackFolioPurchaseExtra(TrackEventType type, PurchaseType purchaseType, String productId,
            String folioName, String folioManifestId, String purchasePrice, String subscriberId,
            String subscriberType, String screenId, String stackId, String stackTitle, String... customVariables)
    {
        Map<String, String> variables = new LinkedHashMap<String, String>();
        // A null purchaseType throws here even when tracking is off, because name() runs before
        // track checks the flag.
        variables.put("purchaseType", purchaseType.name());
        variables.put("productId", productId);
        variables.put("folioName", folioName);
        variables.put("folioManifestId", folioManifestId);
        variables.put("purchasePrice", purchasePrice);
        variables.put("subscriberId", subscriberId);
        variables.put("subscriberType", subscriberType);
        track(type, variables, screenId, stackId, stackTitle, customVariables);
    }

    public void trackCustom(TrackEventType type, String productId, String folioManifestId, String purchasePrice,
            String screenId, String stackId, String stackTitle, String... customVariables)
    {
        Map<String, String> variables = new LinkedHashMap<String, String>();
        variables.put("productId", productId);
        variables.put("folioManifestId", folioManifestId);
        variables.put("purchasePrice", purchasePrice);
        track(type, variables, screenId, stackId, stackTitle, customVariables);
    }

    private void track(TrackEventType type, Map<String, String> variables, String screenId, String stackId,
            String stackTitle, String[] customVariables)
    {
        if (!getTrackerEnabled())
        {
            return;
        }
        variables.put("screenId", screenId);
        variables.put("stackId", stackId);
        variables.put("stackTitle", stackTitle);
        // Custom variables are numbered from 1 in argument order: with extras a and b, the map
        // gains customVariable1=a and then customVariable2=b, after the stack fields.
        for (int i = 0; i < customVariables.length; i++)
        {
            variables.put("customVariable" + (i + 1), customVariables[i]);
        }
        _backEnd.send(type, variables);
    }
}
