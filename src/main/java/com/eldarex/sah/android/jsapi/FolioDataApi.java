/*
 * Registers a script service named folioDataService with only JsApiService's defaults, so every
 * method call is refused with a warning.
 */
package com.eldarex.sah.android.jsapi;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FolioDataApi extends JsApiService
{
    @Inject
    FolioDataApi()
    {
    }

    @Override
    public String getName()
    {
        return "folioDataService";
    }
}
