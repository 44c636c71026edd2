package com.eldarex.sah.android.content;

import android.content.Context;
import android.widget.FrameLayout;

import com.eldarex.sah.android.content.delegates.IContentLifecycle;
import com.eldarex.sah.android.foliomodel.HtmlAsset;
import com.eldarex.sah.android.signal.SignalFactory;
import com.eldarex.sah.android.utils.ActivityLifecycleService;

public class HtmlAssetView extends FrameLayout implements IContent
{
    public HtmlAssetView(Context context, HtmlAsset asset, LoadPriority.ContentType contentType, String namedAnchor,
            boolean trusted, SignalFactory signalFactory, ActivityLifecycleService activityLifecycleService)
    {
        super(context);
        throw new UnsupportedOperationException();
    }

    @Override
    public IContentLifecycle getLifecycleDelegate()
    {
        throw new UnsupportedOperationException();
    }
}
