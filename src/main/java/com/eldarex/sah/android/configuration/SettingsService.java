/*
 * Parses the settings asset once, on the first lookup, and keeps the parsed object for every later
 * call; each typed getter walks the path and gives null on a type mismatch. A file that cannot be
 * read or parsed is logged and replaced by an empty object, so every lookup then returns null
 * instead of failing.
 */
package com.eldarex.sah.android.configuration;

import android.content.Context;

import com.eldarex.sah.android.debug.log.DpsLog;
import com.eldarex.sah.android.debug.log.DpsLogCategory;
import com.google.common.io.CharStreams;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Reads the app's settings from the JSON file that ships in the assets. A key is a slash path
 * through its objects, such as "Endpoints/DirectEntitlement"; a value that is absent or of another
 * kind than asked for reads as null.
 */
@Singleton
public class SettingsService
{
    static final String SETTINGS_ASSET = "settings.json";

    private final Context _context;
    private JSONObject _settings;

    @Inject
    public SettingsService(Context context)
    {
        _context = context;
    }

    public Boolean getBoolean(String path)
    {
        Object value = getValue(path);
        return value instanceof Boolean ? (Boolean) value : null;
    }

    public Integer getInteger(String path)
    {
        Object value = getValue(path);
        // Only values the JSON parser yields as Integer match, so a number such as 2.5, or one
        // beyond int range, reads as null.
        return value instanceof Integer ? (Integer) value : null;
    }

    public String getString(String path)
    {
        Object value = getValue(path);
        return value instanceof String ? (String) value : null;
    }

    public boolean isAdobeContentViewer()
    {
        return Boolean.TRUE.equals(getBoolean("ContentViewer"));
    }

    /**
     * synchronized guards the lazy load, so concurrent first calls parse the file only once.
     */
    private synchronized Object getValue(String path)
    {
        if (_settings == null)
        {
            _settings = load();
        }
        Object value = _settings;
        for (String part : path.split("/"))
        {
            // Once a step is missing or is not an object, value stays null for the rest of the
            // path: for "Endpoints/DirectEntitlement", a non-object Endpoints yields null.
            value = value instanceof JSONObject ? ((JSONObject) value).opt(part) : null;
        }
        return value;
    }

    private JSONObject load()
    {
        try (Reader reader = new InputStreamReader(_context.getAssets().open(SETTINGS_ASSET), "UTF-8"))
        {
            return new JSONObject(CharStreams.toString(reader));
        }
        catch (IOException | JSONException e)
        {
            DpsLog.e(DpsLogCategory.ACTIVITY, e, "Settings could not be read from %s", SETTINGS_ASSET);
            return new JSONObject();
        }
    }
}
