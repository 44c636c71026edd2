/*
 * Reads facts about the device and the app through the context: current orientation, the
 * orientation lock in the application's meta-data, package name, version name, the secure Android
 * ID and the build's manufacturer and model. getSupportedOrientations turns the meta-data into a
 * SupportedOrientations value, setRequestedOrientation maps such a value onto an activity, and
 * setOrientationFromManifestLock chains the two. Package-manager lookups that fail are logged and
 * yield a default, not an exception.
 */
package com.eldarex.sah.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.eldarex.sah.android.debug.log.DpsLog;
import com.eldarex.sah.android.debug.log.DpsLogCategory;
import com.eldarex.sah.android.foliomodel.SupportedOrientations;
import com.eldarex.sah.android.model.Orientation;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DeviceUtils
{
    /**
     * Application meta-data that locks the app's screens to "portrait" or "landscape".
     */
    static final String ORIENTATION_LOCK = "OrientationLock";

    private final Context _context;

    @Inject
    public DeviceUtils(Context context)
    {
        _context = context;
    }

    public Orientation getCurrentOrientation()
    {
        // Any configuration other than landscape, including undefined and square, reads as
        // portrait.
        return _context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? Orientation.LANDSCAPE : Orientation.PORTRAIT;
    }

    /**
     * Requests the orientations given; with useSensor the device may turn within them.
     */
    public void setRequestedOrientation(Activity activity, SupportedOrientations orientations, boolean useSensor)
    {
        int requested;
        switch (orientations)
        {
            case PORTRAIT_ONLY:
                // Example: PORTRAIT_ONLY with useSensor gives SENSOR_PORTRAIT, which allows normal
                // and upside-down portrait; without it the screen is fixed in normal portrait.
                requested = useSensor ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                break;
            case LANDSCAPE_ONLY:
                requested = useSensor ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                break;
            // BOTH, and any other value, lands here: with the sensor the screen follows the
            // device, without it the system chooses.
            default:
                requested = useSensor ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                break;
        }
        // A request outside the current orientation can make the activity go through a
        // configuration change.
        activity.setRequestedOrientation(requested);
    }

    /**
     * The orientations the app's screens may take: those of the application's "OrientationLock"
     * meta-data ("portrait" or "landscape"), both when it has none.
     */
    public SupportedOrientations getSupportedOrientations()
    {
        String lock = null;
        try
        {
            ApplicationInfo info = _context.getPackageManager()
                    .getApplicationInfo(_context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // An application without any meta-data has a null bundle, and a missing key gives
            // null; either way lock stays null and the result is BOTH.
            lock = metaData == null ? null : metaData.getString(ORIENTATION_LOCK);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // A missing own package is only logged; lock stays null, so the result is BOTH.
            DpsLog.e(DpsLogCategory.ACTIVITY, e);
        }
        // The match is exact and case-sensitive, so "Portrait" or " portrait" also gives BOTH.
        if ("portrait".equals(lock))
        {
            return SupportedOrientations.PORTRAIT_ONLY;
        }
        return "landscape".equals(lock) ? SupportedOrientations.LANDSCAPE_ONLY : SupportedOrientations.BOTH;
    }

    /**
     * Applies the lock that the manifest declares; none when it declares none.
     */
    public void setOrientationFromManifestLock(Activity activity)
    {
        SupportedOrientations lock = getSupportedOrientations();
        // For BOTH nothing is called, so whatever the activity already requested stays; a lock is
        // always applied with the sensor, allowing both ways up of the locked orientation.
        if (lock != SupportedOrientations.BOTH)
        {
            setRequestedOrientation(activity, lock, true);
        }
    }

    public String getApplicationId()
    {
        return _context.getPackageName();
    }

    public String getMarketingVersion()
    {
        try
        {
            // versionName can be null when the manifest sets no version name; "" is returned only
            // when the package lookup fails.
            return _context.getPackageManager().getPackageInfo(_context.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            DpsLog.e(DpsLogCategory.ACTIVITY, e);
            return "";
        }
    }

    public String getDeviceId()
    {
        // Read from the system's secure settings on each call, not cached here.
        return Settings.Secure.getString(_context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getDeviceName()
    {
        // The two build strings are joined with one space and not deduplicated, so a model that
        // already starts with the manufacturer repeats it.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
