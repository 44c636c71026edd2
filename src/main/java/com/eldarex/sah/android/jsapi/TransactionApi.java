package com.eldarex.sah.android.jsapi;

import org.json.JSONObject;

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

    @Override
    protected JSONObject getInitJson()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    protected void call(JsApiAction action)
    {
        throw new UnsupportedOperationException();
    }
}
