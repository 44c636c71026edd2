/*
 * Names the areas of the app that a debug log entry can be filed under.
 */
package com.eldarex.sah.android.debug.log;

public enum DpsLogCategory
{
    ACTIVITY,
    AUTHENTICATION,
    DATABASE,
    ENTITLEMENT,
    FOLIO_CONTROLLER,
    FOLIO_VIEW,
    FOLIO_VIEWMODEL,
    HTML,
    JS_BRIDGE
}
