package com.eldarex.sah.android.library;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class EntitlementBannerView extends WebView
{
    public EntitlementBannerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
