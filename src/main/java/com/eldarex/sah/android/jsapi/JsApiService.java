package com.eldarex.sah.android.jsapi;

import org.json.JSONObject;

public abstract class JsApiService
{
    public abstract String getName();

    protected abstract JSONObject getInitJson();

    protected void call(JsApiAction action)
    {
        throw new UnsupportedOperationException();
    }

    public JSONObject onActivate()
    {
        return getInitJson();
    }

    public void sendUpdate(JSONObject update)
    {
        throw new UnsupportedOperationException();
    }

    public void sendUpdate(JSONObject update, String property)
    {
        throw new UnsupportedOperationException();
    }
}
