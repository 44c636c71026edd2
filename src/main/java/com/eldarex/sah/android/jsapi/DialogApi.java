package com.eldarex.sah.android.jsapi;

import org.json.JSONObject;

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
