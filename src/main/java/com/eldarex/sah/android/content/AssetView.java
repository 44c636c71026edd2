/*
 * An image layer whose lifecycle delegate drives loading. Attaching to the window starts a
 * background render when the state is NOT_LOADED, and the result is applied on the main thread.
 * Detaching clears the image and resets the state, so the next attach renders again. Each state
 * change is dispatched through the delegate's signal, which containers can listen to.
 */
package com.eldarex.sah.android.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.eldarex.sah.android.MainApplication;
import com.eldarex.sah.android.content.delegates.ContentLifecycleDelegateFactory;
import com.eldarex.sah.android.content.delegates.IContentLifecycle;
import com.eldarex.sah.android.debug.log.DpsLog;
import com.eldarex.sah.android.debug.log.DpsLogCategory;
import com.eldarex.sah.android.signal.SignalFactory;
import com.eldarex.sah.android.utils.concurrent.BackgroundExecutor;
import com.eldarex.sah.android.utils.concurrent.ThreadUtils;

import java.io.IOException;

import javax.inject.Inject;

/**
 * One layer of a tile: draws its asset through the renderer, in the background, once it is on
 * the screen, and lets go of it when it leaves.
 */
public class AssetView extends ImageView implements IContent
{
    @Inject
    BackgroundExecutor _executor;
    @Inject
    ThreadUtils _threadUtils;
    @Inject
    ContentLifecycleDelegateFactory _lifecycleFactory;

    private final Object _asset;
    private final RendererFactory.Renderer _renderer;
    private final ContentLifecycleDelegateFactory.Delegate _lifecycle;

    public AssetView(Context context, Object asset, RendererFactory.Renderer renderer,
            LoadPriority.ContentType contentType, SignalFactory signalFactory)
    {
        super(context);
        MainApplication.getApplication().getApplicationGraph().inject(this);
        _asset = asset;
        _renderer = renderer;
        // Starting at NOT_LOADED makes the first attach trigger a render.
        _lifecycle = _lifecycleFactory.createDelegate(this, signalFactory, IContentLifecycle.ReadyState.NOT_LOADED);
        setAdjustViewBounds(true);
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Only NOT_LOADED starts work; an attach while LOADING or READY_TO_DISPLAY does not render
        // again.
        if (_lifecycle.getReadyState() == IContentLifecycle.ReadyState.NOT_LOADED)
        {
            _lifecycle.setReadyState(IContentLifecycle.ReadyState.LOADING);
            _executor.execute(new Runnable()
            {
                @Override
                public void run()
                {
                    Bitmap bitmap = null;
                    try
                    {
                        bitmap = _renderer.render();
                    }
                    catch (IOException e)
                    {
                        DpsLog.e(DpsLogCategory.FOLIO_VIEW, e, "%s could not be drawn", _asset);
                    }
                    final Bitmap rendered = bitmap;
                    _threadUtils.runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Checking for LOADING discards a render that finishes after a detach
                            // has reset the state, unless a new attach has set LOADING again.
                            if (_lifecycle.getReadyState() == IContentLifecycle.ReadyState.LOADING && rendered != null)
                            {
                                setImageBitmap(rendered);
                                _lifecycle.setReadyState(IContentLifecycle.ReadyState.READY_TO_DISPLAY);
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Dropping the drawable releases the view's hold on the bitmap while off screen. Resetting
        // to NOT_LOADED tells listeners the layer is no longer ready and makes the next attach
        // render again.
        setImageDrawable(null);
        _lifecycle.setReadyState(IContentLifecycle.ReadyState.NOT_LOADED);
    }


    @Override
    public IContentLifecycle getLifecycleDelegate()
    {
        return _lifecycle;
    }
}
