/*
 * Registers a script service named dialogService with only JsApiService's defaults, so every
 * method call is refused with a warning.
 */
package com.eldarex.sah.android.jsapi;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DialogApi extends JsApiService
{
    @Inject
    DialogApi()
    {
    }

    @Override
    public String getName()
    {
        return "dialogService";
    }
}
