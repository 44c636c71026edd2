/*
 * Reports the active network and signals each connectivity change. A receiver registered in the
 * constructor dispatches the network active at that moment, possibly null, to one shared signal
 * that callers subscribe to.
 */
package com.eldarex.sah.android.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.eldarex.sah.android.signal.Signal;
import com.eldarex.sah.android.signal.SignalFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NetworkUtils
{
    private final ConnectivityManager _connectivityManager;
    private final Signal<NetworkInfo> _networkChangedSignal;

    @Inject
    public NetworkUtils(Context context, ConnectivityManager connectivityManager, SignalFactory signalFactory)
    {
        _connectivityManager = connectivityManager;
        _networkChangedSignal = signalFactory.createSignal();
        // With no handler given, onReceive and so every dispatch run on the main thread.
        context.registerReceiver(new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                // The info is read again at delivery rather than taken from the broadcast, so
                // handlers get the current network, or null when offline.
                _networkChangedSignal.dispatch(getNetworkInfo());
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public NetworkInfo getNetworkInfo()
    {
        return _connectivityManager.getActiveNetworkInfo();
    }

    public boolean isOnline()
    {
        NetworkInfo info = getNetworkInfo();
        // An active network alone is not enough; it must be connected, not only connecting.
        return info != null && info.isConnected();
    }

    public Signal<NetworkInfo> getNetworkChangedSignal()
    {
        return _networkChangedSignal;
    }
}
