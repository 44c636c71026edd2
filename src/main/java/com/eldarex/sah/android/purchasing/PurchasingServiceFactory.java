/*
 * Finds the installed service that answers the in-app billing bind action by asking the package
 * manager.
 */
package com.eldarex.sah.android.purchasing;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import java.util.List;

import javax.inject.Inject;

public class PurchasingServiceFactory
{
    static final String BILLING_SERVICE_ACTION = "com.android.vending.billing.InAppBillingService.BIND";

    private final Context _context;

    @Inject
    public PurchasingServiceFactory(Context context)
    {
        _context = context;
    }

    /**
     * The store's billing service where the device has one, else null.
     */
    public ServiceInfo getPurchasingService()
    {
        // Flags 0 ask for no extra detail on each match, only the basic resolve information with
        // its serviceInfo.
        List<ResolveInfo> services = _context.getPackageManager()
                .queryIntentServices(new Intent(BILLING_SERVICE_ACTION), 0);
        // When several services match, the first one listed is taken; no match gives an empty list
        // and so null.
        return services.isEmpty() ? null : services.get(0).serviceInfo;
    }
}
