/*
 * Registers a script service named readingService with only JsApiService's defaults, so every
 * method call is refused with a warning.
 */
package com.eldarex.sah.android.jsapi;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ReadingApi extends JsApiService
{
    @Inject
    ReadingApi()
    {
    }

    @Override
    public String getName()
    {
        return "readingService";
    }
}
