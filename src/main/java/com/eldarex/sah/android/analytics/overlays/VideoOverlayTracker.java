/*
 * Declares a public class that holds no state and has no methods.
 */
package com.eldarex.sah.android.analytics.overlays;

public class VideoOverlayTracker
{
}
