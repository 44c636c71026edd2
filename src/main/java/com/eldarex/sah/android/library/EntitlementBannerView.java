package com.eldarex.sah.android.library;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.eldarex.sah.android.utils.AssetUtils;

/**
 * Shows the entitlement banner page that the publisher ships in the assets.
 */
public class EntitlementBannerView extends WebView
{
    public EntitlementBannerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        loadUrl("file:///android_asset/" + AssetUtils.ENTITLEMENT_BANNER_PAGE);
    }
}
