package com.eldarex.sah.android.content;

import android.content.Context;
import android.view.View;

import com.eldarex.sah.android.signal.SignalFactory;

public class AssetView extends View
{
    public AssetView(Context context, Object asset, Object renderer, LoadPriority.ContentType contentType,
            SignalFactory signalFactory)
    {
        super(context);
        throw new UnsupportedOperationException();
    }
}
