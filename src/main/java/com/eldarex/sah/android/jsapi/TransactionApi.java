/*
 * Registers a script service named transactionService with only JsApiService's defaults, so every
 * method call is refused with a warning.
 */
package com.eldarex.sah.android.jsapi;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TransactionApi extends JsApiService
{
    @Inject
    TransactionApi()
    {
    }

    @Override
    public String getName()
    {
        return "transactionService";
    }
}
