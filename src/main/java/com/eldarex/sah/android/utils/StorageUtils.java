/*
 * Maps a volume name to a StorageLocation and signals when shared storage is mounted, unmounted,
 * removed or ejected. The constructor registers a receiver for those broadcasts that dispatches
 * null to one shared signal. Handlers learn only that something changed and must call getLocation
 * again to see the new state.
 */
package com.eldarex.sah.android.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;

import com.eldarex.sah.android.signal.Signal;
import com.eldarex.sah.android.signal.SignalFactory;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StorageUtils
{
    /**
     * The only two volume names getLocation knows.
     */
    public static final String INTERNAL = "internal";
    public static final String EXTERNAL = "external";

    private final Context _context;
    private final Signal<Void> _storageChangedSignal;

    @Inject
    public StorageUtils(Context context, SignalFactory signalFactory)
    {
        _context = context;
        _storageChangedSignal = signalFactory.createSignal();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        filter.addAction(Intent.ACTION_MEDIA_EJECT);
        // Media broadcasts carry a file: URI, and a filter without that scheme would match none of
        // them.
        filter.addDataScheme("file");
        context.registerReceiver(new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                // No detail is passed on; handlers always receive null.
                _storageChangedSignal.dispatch(null);
            }
        }, filter);
    }

    /**
     * "internal" is the app's own storage; "external" the shared storage while it is mounted.
     * Any other volume is unknown and gives null.
     */
    public StorageLocation getLocation(String volumeId)
    {
        if (INTERNAL.equals(volumeId))
        {
            // Internal storage is returned whatever the media state.
            return new StorageLocation(_context.getFilesDir());
        }
        // External storage counts only while mounted read-write; a read-only mount gives null.
        if (EXTERNAL.equals(volumeId) && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
        {
            File dir = _context.getExternalFilesDir(null);
            // getExternalFilesDir can still return null, for example when the folder cannot be
            // created.
            return dir == null ? null : new StorageLocation(dir);
        }
        // Reached for null, an unknown name, or external storage that is not mounted.
        return null;
    }

    public Signal<Void> getStorageChangedSignal()
    {
        return _storageChangedSignal;
    }
}
