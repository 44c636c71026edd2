/*
 * Keeps booleans in the file named after the package plus "_preferences", the name Android uses
 * for an app's default preferences. Each key is the text of the resource whose id the caller
 * passes.
 */
package com.eldarex.sah.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Preferences keyed by the text of a string resource.
 */
@Singleton
public class PreferencesService
{
    private final Context _context;
    private final SharedPreferences _preferences;

    @Inject
    public PreferencesService(Context context)
    {
        _context = context;
        _preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Returns null when the preference was never stored.
     */
    public Boolean getBoolean(int keyResId)
    {
        String key = _context.getString(keyResId);
        // Checking contains first lets callers tell unset from false; the false default is never
        // returned.
        return _preferences.contains(key) ? _preferences.getBoolean(key, false) : null;
    }

    public void setBoolean(int keyResId, boolean value)
    {
        // apply writes in the background, but a read straight after already sees the new value.
        _preferences.edit().putBoolean(_context.getString(keyResId), value).apply();
    }
}
