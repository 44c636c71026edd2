package com.eldarex.sah.android.jsapi;

import org.json.JSONObject;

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
