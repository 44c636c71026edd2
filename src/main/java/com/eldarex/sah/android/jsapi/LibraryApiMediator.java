package com.eldarex.sah.android.jsapi;

import android.webkit.WebView;

public class LibraryApiMediator extends JsApiMediator
{
    public LibraryApiMediator(WebView webView)
    {
        super(webView);
    }

    @Override
    protected String getJsApiReadyEventType()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    protected String getJsApiActionsEventType()
    {
        throw new UnsupportedOperationException();
    }
}
