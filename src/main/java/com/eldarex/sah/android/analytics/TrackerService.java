package com.eldarex.sah.android.analytics;

import com.eldarex.sah.android.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TrackerService
{
    @Inject
    public TrackerService()
    {
    }

    public boolean getTrackerEnabled()
    {
        throw new UnsupportedOperationException();
    }

    public Signal<Boolean> getTrackerEnabledSignal()
    {
        throw new UnsupportedOperationException();
    }

    public void trackFolioPurchaseExtra(TrackEventType type, PurchaseType purchaseType, String productId,
            String folioName, String folioManifestId, String purchasePrice, String subscriberId,
            String subscriberType, String screenId, String stackId, String stackTitle, String customVariable1,
            String customVariable2, String customVariable3, String customVariable4, String customVariable5,
            String customVariable6, String customVariable7, String customVariable8, String customVariable9,
            String customVariable10)
    {
        throw new UnsupportedOperationException();
    }

    public void trackCustom(TrackEventType type, String productId, String folioManifestId, String purchasePrice,
            String screenId, String stackId, String stackTitle, String customVariable1, String customVariable2,
            String customVariable3, String customVariable4, String customVariable5, String customVariable6,
            String customVariable7, String customVariable8, String customVariable9, String customVariable10)
    {
        throw new UnsupportedOperationException();
    }
}
