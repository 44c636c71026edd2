package com.eldarex.sah.android.content;

import com.eldarex.sah.android.foliomodel.PdfAsset;
import com.eldarex.sah.android.foliomodel.RasterAsset;
import com.eldarex.sah.android.model.Article;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RendererFactory
{
    @Inject
    public RendererFactory()
    {
    }

    public Object rendererForAsset(Article article, RasterAsset asset)
    {
        throw new UnsupportedOperationException();
    }

    public Object rendererForPdfAsset(Article article, PdfAsset asset, boolean a, boolean viewport)
    {
        throw new UnsupportedOperationException();
    }

    public void releaseResources()
    {
        throw new UnsupportedOperationException();
    }
}
