package com.eldarex.sah.android.library;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.eldarex.sah.android.jsapi.LibraryApiMediator;
import com.eldarex.sah.android.utils.AssetUtils;

/**
 * Shows the HTML library page that the publisher ships in the assets, with the library's services.
 */
public class HtmlLibraryView extends WebView
{
    private final LibraryApiMediator _mediator;

    public HtmlLibraryView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        _mediator = new LibraryApiMediator(this);
        loadUrl("file:///android_asset/" + AssetUtils.HTML_LIBRARY_PAGE);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        _mediator.onDestroy();
        super.onDetachedFromWindow();
    }
}
