/*
 * Sorts a connection into Wi-Fi, mobile, Ethernet or unknown by the type of its NetworkInfo.
 */
package com.eldarex.sah.android.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public enum NetworkType
{
    UNKNOWN,
    WIFI,
    MOBILE,
    ETHERNET;

    public static NetworkType getNetworkType(NetworkInfo info)
    {
        // A null info means no active network; it and any other type, such as Bluetooth, VPN or
        // the special mobile types, give UNKNOWN.
        if (info == null)
        {
            return UNKNOWN;
        }
        switch (info.getType())
        {
            case ConnectivityManager.TYPE_WIFI:
                return WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return MOBILE;
            case ConnectivityManager.TYPE_ETHERNET:
                return ETHERNET;
            default:
                return UNKNOWN;
        }
    }
}
