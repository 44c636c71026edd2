/*
 * Stacks up to three AssetView layers and keeps them invisible until a ContentReadyHandler, given
 * this view as its listener and READY_TO_DISPLAY as the target, calls onShowContent. The layers
 * then fade from transparent to opaque together, and onHideContent hides them all again. The
 * view's own lifecycle mirrors this: it starts at LOADING, moves to READY_TO_DISPLAY on show and
 * goes back on hide, so an enclosing container can wait on it in the same way.
 */
package com.eldarex.sah.android.content;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.eldarex.sah.android.MainApplication;
import com.eldarex.sah.android.content.delegates.ContentLifecycleDelegateFactory;
import com.eldarex.sah.android.content.delegates.IContentLifecycle;
import com.eldarex.sah.android.signal.SignalFactory;
import com.eldarex.sah.android.utils.concurrent.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * A tile's layers, one over the other: the browse thumbnail, the asset and the viewport. They fade
 * in once every one of them is ready and hide when one drops.
 */
public class CrossfadeView extends FrameLayout implements IContent, ContentReadyHandler.ContentReadyListener
{
    static final int DEFAULT_FADE_MILLIS = 300;

    @Inject
    ThreadUtils _threadUtils;
    @Inject
    ContentLifecycleDelegateFactory _lifecycleFactory;

    private final List<View> _layers = new ArrayList<View>();
    private final int _fadeMillis;
    private final ContentLifecycleDelegateFactory.Delegate _lifecycle;

    public CrossfadeView(Context context, LoadPriority.ContentType contentType, AssetView background,
            AssetView foreground, AssetView viewport, SignalFactory signalFactory, int fadeMillis)
    {
        super(context);
        MainApplication.getApplication().getApplicationGraph().inject(this);
        // A negative duration falls back to the default, while zero is kept and shows the layers
        // at once: -1 gives 300 ms, and 0 gives 0.
        _fadeMillis = fadeMillis < 0 ? DEFAULT_FADE_MILLIS : fadeMillis;
        _lifecycle = _lifecycleFactory.createDelegate(this, signalFactory, IContentLifecycle.ReadyState.LOADING);
        List<IContent> contents = new ArrayList<IContent>();
        for (AssetView layer : new AssetView[]{background, foreground, viewport})
        {
            // Null layers are skipped, so a tile with only a foreground adds one layer and passes
            // only that one to the handler.
            if (layer != null)
            {
                layer.setVisibility(INVISIBLE);
                addView(layer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                _layers.add(layer);
                contents.add(layer);
            }
        }
        new ContentReadyHandler(this, contents, this, IContentLifecycle.ReadyState.READY_TO_DISPLAY, _threadUtils);
    }

    @Override
    public void onShowContent(Object key)
    {
        for (View layer : _layers)
        {
            // Alpha is reset to 0 before showing, so each show fades in from fully transparent,
            // even after an earlier show.
            layer.setAlpha(0f);
            layer.setVisibility(VISIBLE);
            layer.animate().alpha(1f).setDuration(_fadeMillis);
        }
        _lifecycle.setReadyState(IContentLifecycle.ReadyState.READY_TO_DISPLAY);
    }

    @Override
    public void onHideContent(Object key)
    {
        for (View layer : _layers)
        {
            layer.setVisibility(INVISIBLE);
        }
        _lifecycle.setReadyState(IContentLifecycle.ReadyState.LOADING);
    }


    @Override
    public IContentLifecycle getLifecycleDelegate()
    {
        return _lifecycle;
    }
}
