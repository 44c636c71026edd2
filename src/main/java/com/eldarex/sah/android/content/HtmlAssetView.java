package com.eldarex.sah.android.content;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.eldarex.sah.android.content.delegates.IContentLifecycle;
import com.eldarex.sah.android.foliomodel.HtmlAsset;
import com.eldarex.sah.android.jsapi.ReadingApiMediator;
import com.eldarex.sah.android.signal.Signal;
import com.eldarex.sah.android.signal.SignalFactory;
import com.eldarex.sah.android.utils.ActivityLifecycleService;

/**
 * An HTML tile: its page at the article's named anchor; a trusted page's script reaches the
 * reading services. Ready once the page has loaded.
 */
public class HtmlAssetView extends FrameLayout implements IContent, IContentLifecycle
{
    static final int HEIGHT_DP = 480;

    private final WebView _webView;
    private final Signal<IContent> _readySignal;
    private ReadyState _readyState = ReadyState.LOADING;

    public HtmlAssetView(Context context, HtmlAsset asset, LoadPriority.ContentType contentType, String namedAnchor,
            boolean trusted, SignalFactory signalFactory, ActivityLifecycleService activityLifecycleService)
    {
        super(context);
        _readySignal = signalFactory.createSignal();
        _webView = new WebView(context);
        _webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageFinished(WebView view, String url)
            {
                _readyState = ReadyState.READY_TO_DISPLAY;
                _readySignal.dispatch(HtmlAssetView.this);
            }
        });
        if (trusted)
        {
            new ReadingApiMediator(_webView);
        }
        addView(_webView, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (HEIGHT_DP * context.getResources().getDisplayMetrics().density)));
        _webView.loadUrl(asset.uri + (namedAnchor == null ? "" : "#" + namedAnchor));
    }

    @Override
    public IContentLifecycle getLifecycleDelegate()
    {
        return this;
    }

    @Override
    public ReadyState getReadyState()
    {
        return _readyState;
    }

    @Override
    public void addReadyToDisplayHandler(Signal.Handler<IContent> handler)
    {
        _readySignal.add(handler);
    }

    @Override
    public void removeReadyToDisplayHandler(Signal.Handler<IContent> handler)
    {
        _readySignal.remove(handler);
    }
}
