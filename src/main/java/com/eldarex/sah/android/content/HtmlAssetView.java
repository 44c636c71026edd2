/*
 * Wraps a fixed-height WebView that loads the asset's URI with the optional anchor appended. The
 * page-finished callback moves the lifecycle from LOADING to READY_TO_DISPLAY. When trusted is
 * true, a ReadingApiMediator is built around the WebView before the load starts.
 */
package com.eldarex.sah.android.content;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.eldarex.sah.android.MainApplication;
import com.eldarex.sah.android.content.delegates.ContentLifecycleDelegateFactory;
import com.eldarex.sah.android.content.delegates.IContentLifecycle;
import com.eldarex.sah.android.foliomodel.HtmlAsset;
import com.eldarex.sah.android.jsapi.ReadingApiMediator;
import com.eldarex.sah.android.signal.SignalFactory;
import com.eldarex.sah.android.utils.ActivityLifecycleService;

import javax.inject.Inject;

/**
 * An HTML tile: its page at the article's named anchor; a trusted page's script reaches the
 * reading services. Ready once the page has loaded.
 */
public class HtmlAssetView extends FrameLayout implements IContent
{
    static final int HEIGHT_DP = 480;

    @Inject
    ContentLifecycleDelegateFactory _lifecycleFactory;

    private final WebView _webView;
    private final ContentLifecycleDelegateFactory.Delegate _lifecycle;

    public HtmlAssetView(Context context, HtmlAsset asset, LoadPriority.ContentType contentType, String namedAnchor,
            boolean trusted, SignalFactory signalFactory, ActivityLifecycleService activityLifecycleService)
    {
        super(context);
        MainApplication.getApplication().getApplicationGraph().inject(this);
        _lifecycle = _lifecycleFactory.createDelegate(this, signalFactory, IContentLifecycle.ReadyState.LOADING);
        _webView = new WebView(context);
        _webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageFinished(WebView view, String url)
            {
                // onPageFinished can fire more than once, for example on redirects or later
                // navigation, and each call dispatches READY_TO_DISPLAY again.
                _lifecycle.setReadyState(IContentLifecycle.ReadyState.READY_TO_DISPLAY);
            }
        });
        if (trusted)
        {
            new ReadingApiMediator(_webView);
        }
        addView(_webView, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (HEIGHT_DP * context.getResources().getDisplayMetrics().density)));
        // A null anchor appends nothing; anchor "p3" gives the asset URI followed by #p3.
        _webView.loadUrl(asset.uri + (namedAnchor == null ? "" : "#" + namedAnchor));
    }

    @Override
    public IContentLifecycle getLifecycleDelegate()
    {
        return _lifecycle;
    }
}
