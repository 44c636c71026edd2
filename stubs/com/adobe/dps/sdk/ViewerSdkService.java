/*
 * Stand-in for the viewer SDK's service class, outside code that cannot be had here. The app only
 * names it (and its SdkBinder) in ApplicationModule's injects list; it does nothing.
 */
package com.adobe.dps.sdk;

public class ViewerSdkService
{
    public static class SdkBinder
    {
    }
}
