/*
 * Hands each of the page's two script calls straight to the mediator, which does all the handling.
 */
package com.eldarex.sah.android.webview;

import android.webkit.JavascriptInterface;

import com.eldarex.sah.android.jsapi.JsApiMediator;

/**
 * The object a page's script calls: window.dpsBridge.call(json) and window.dpsBridge.ready().
 */
public class DpsWebViewJavascriptInterface
{
    private final JsApiMediator _mediator;

    public DpsWebViewJavascriptInterface(JsApiMediator mediator)
    {
        _mediator = mediator;
    }

    @JavascriptInterface
    public void call(String json)
    {
        _mediator.onCall(json);
    }

    @JavascriptInterface
    public void ready()
    {
        _mediator.onReady();
    }
}
