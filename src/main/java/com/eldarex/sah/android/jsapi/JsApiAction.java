package com.eldarex.sah.android.jsapi;

import org.json.JSONObject;

/**
 * A call from a page's script to a service.
 */
public class JsApiAction
{
    public JSONObject data;

    public JsApiAction(JSONObject data)
    {
        this.data = data;
    }
}
