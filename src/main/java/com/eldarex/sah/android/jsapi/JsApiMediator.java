/*
 * Bridges a WebView page and a set of named native services. The page calls in through a
 * JavaScript interface; each call is parsed and then run on the view's thread by the service named
 * in its path. Readiness and service updates go back to the page as DOM CustomEvents, whose event
 * types the subclasses supply. Subclasses fill the service map in their constructors, which must
 * happen before the page reports ready, because onReady activates only the services present then.
 */
package com.eldarex.sah.android.jsapi;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import com.eldarex.sah.android.MainApplication;
import com.eldarex.sah.android.debug.log.DpsLog;
import com.eldarex.sah.android.debug.log.DpsLogCategory;
import com.eldarex.sah.android.webview.DpsWebViewJavascriptInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Carries a page's script calls to the services by name, activates the services when the page is
 * ready and sends their state and updates back to the page as DOM events.
 */
public abstract class JsApiMediator
{
    public static final String JAVASCRIPT_INTERFACE = "dpsBridge";

    /**
     * Keyed by each service's getName(); a call whose path matches no key is logged and dropped.
     */
    protected final Map<String, JsApiService> _services = new HashMap<String, JsApiService>();
    protected final WebView _webView;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public JsApiMediator(WebView webView)
    {
        _webView = webView;
        // Injection runs here, in the base constructor, so a subclass that reads its injected
        // fields right after super() depends on this call having already run.
        MainApplication.getApplication().getApplicationGraph().inject(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Interface methods are called on a WebView background thread, not the UI thread, which is
        // why the handlers below post their work to the view.
        webView.addJavascriptInterface(new DpsWebViewJavascriptInterface(this), JAVASCRIPT_INTERFACE);
    }

    protected abstract String getJsApiReadyEventType();

    protected abstract String getJsApiActionsEventType();

    /**
     * A call from the page: {"path": service name, "method": ..., ...}.
     */
    public void onCall(String json)
    {
        try
        {
            final JSONObject data = new JSONObject(json);
            final JsApiService service = _services.get(data.optString("path"));
            if (service == null)
            {
                DpsLog.w(DpsLogCategory.JS_BRIDGE, "No service for the call %s", json);
                return;
            }
            _webView.post(new Runnable()
            {
                @Override
                public void run()
                {
                    service.call(new JsApiAction(data));
                }
            });
        }
        catch (JSONException e)
        {
            DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Malformed call from javascript: %s", json);
        }
    }

    /**
     * The page is ready: each service is activated and their init JSON goes back in one event.
     */
    public void onReady()
    {
        _webView.post(new Runnable()
        {
            @Override
            public void run()
            {
                // Holds one element per service in HashMap iteration order, not registration
                // order, so the page has to match each init JSON by its path rather than by
                // position.
                JSONArray inits = new JSONArray();
                for (JsApiService service : _services.values())
                {
                    service.attach(JsApiMediator.this);
                    inits.put(service.activate());
                }
                dispatchEvent(getJsApiReadyEventType(), inits.toString());
            }
        });
    }

    /**
     * Stops sending the services' updates to this page.
     */
    public void onDestroy()
    {
        for (JsApiService service : _services.values())
        {
            service.detach(this);
        }
    }

    void sendActionsEvent(final JSONObject update)
    {
        _webView.post(new Runnable()
        {
            @Override
            public void run()
            {
                dispatchEvent(getJsApiActionsEventType(), update.toString());
            }
        });
    }

    private void dispatchEvent(String type, String detail)
    {
        // The type is quoted as a JavaScript string, but detail is spliced in raw, so it must
        // already be JSON text: type LibraryAPIReady with detail [] gives
        // document.dispatchEvent(new CustomEvent("LibraryAPIReady", {detail: []}));
        _webView.evaluateJavascript("document.dispatchEvent(new CustomEvent(" + JSONObject.quote(type)
                + ", {detail: " + detail + "}));", null);
    }
}
