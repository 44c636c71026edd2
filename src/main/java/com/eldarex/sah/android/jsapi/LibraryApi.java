package com.eldarex.sah.android.jsapi;

import org.json.JSONObject;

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
