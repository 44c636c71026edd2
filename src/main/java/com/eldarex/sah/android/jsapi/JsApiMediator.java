package com.eldarex.sah.android.jsapi;

import android.webkit.WebView;

import com.eldarex.sah.android.MainApplication;

import java.util.HashMap;
import java.util.Map;

public abstract class JsApiMediator
{
    protected final Map<String, JsApiService> _services = new HashMap<String, JsApiService>();
    protected final WebView _webView;

    public JsApiMediator(WebView webView)
    {
        _webView = webView;
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    protected abstract String getJsApiReadyEventType();

    protected abstract String getJsApiActionsEventType();
}
