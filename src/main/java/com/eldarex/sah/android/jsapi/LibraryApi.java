/*
 * Registers a script service named libraryService with only JsApiService's defaults, so every
 * method call is refused with a warning.
 */
package com.eldarex.sah.android.jsapi;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LibraryApi extends JsApiService
{
    @Inject
    LibraryApi()
    {
    }

    @Override
    public String getName()
    {
        return "libraryService";
    }
}
