package com.eldarex.sah.android.content;

import android.content.Context;
import android.widget.FrameLayout;

import com.eldarex.sah.android.content.delegates.IContentLifecycle;
import com.eldarex.sah.android.signal.SignalFactory;

public class CrossfadeView extends FrameLayout implements IContent
{
    public CrossfadeView(Context context, LoadPriority.ContentType contentType, AssetView background,
            AssetView foreground, AssetView viewport, SignalFactory signalFactory, int index)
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
