/*
 * Compares the version stored in the private "viewer" preferences file with the running viewer's
 * version. When the two differ, it has the open helper upgrade its tables and then records the new
 * version.
 */
package com.eldarex.sah.android.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.eldarex.sah.android.MainApplication;
import com.eldarex.sah.android.debug.log.DpsLog;
import com.eldarex.sah.android.debug.log.DpsLogCategory;

import javax.inject.Inject;

/**
 * Brings the device's data up to date when the viewer's version changes, the first start included.
 */
public class UpgradeHelper
{
    /**
     * File and key under which the last upgraded version is kept as text.
     */
    static final String PREFERENCES = "viewer";
    static final String VIEWER_VERSION_KEY = "viewerVersion";

    private final Context _context;
    private final ApplicationOpenHelper _openHelper;

    @Inject
    public UpgradeHelper(Context context, ApplicationOpenHelper openHelper)
    {
        _context = context;
        _openHelper = openHelper;
    }

    public void upgradeViewer()
    {
        SharedPreferences preferences = _context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String stored = preferences.getString(VIEWER_VERSION_KEY, null);
        String current = MainApplication.VIEWER_VERSION.toString();
        // stored is null on the first start, so equals fails and the upgrade runs; example: stored
        // "1.0.0" and current "1.1.0" upgrade, equal strings do nothing.
        if (!current.equals(stored))
        {
            DpsLog.d(DpsLogCategory.DATABASE, "Upgrading viewer data from %s to %s", stored, current);
            _openHelper.upgradeTables();
            // The version is written only after upgradeTables returns, so an upgrade that throws
            // is tried again on the next call; commit writes synchronously.
            preferences.edit().putString(VIEWER_VERSION_KEY, current).commit();
        }
    }
}
