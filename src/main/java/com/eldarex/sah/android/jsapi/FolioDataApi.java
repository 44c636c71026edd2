package com.eldarex.sah.android.jsapi;

import org.json.JSONObject;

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
