/*
 * Hands out Renderer objects for raster and PDF assets. A raster renderer opens the asset's URI
 * through the content resolver on each render and decodes it. A PDF renderer opens its page when
 * created and records it in a shared list, so that releaseResources can close all pages opened
 * since the last release.
 */
package com.eldarex.sah.android.content;

import android.content.Context;
import android.graphics.Bitmap;

import com.eldarex.sah.android.foliomodel.PdfAsset;
import com.eldarex.sah.android.foliomodel.RasterAsset;
import com.eldarex.sah.android.image.BitmapFactory;
import com.eldarex.sah.android.model.Article;
import com.eldarex.sah.android.pdf.MuPdfDocument;
import com.eldarex.sah.android.pdf.PdfManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Makes the renderers that draw a tile's assets, and frees what they hold.
 */
@Singleton
public class RendererFactory
{
    /**
     * Draws an asset into a bitmap, off the main thread.
     */
    public interface Renderer
    {
        Bitmap render() throws IOException;
    }

    private final Context _context;
    private final BitmapFactory _bitmapFactory;
    private final PdfManager _pdfManager;
    /**
     * Every access locks the list itself, so creating renderers and releasing pages can run on
     * different threads.
     */
    private final List<MuPdfDocument> _openPages = new ArrayList<MuPdfDocument>();

    @Inject
    public RendererFactory(Context context, BitmapFactory bitmapFactory, PdfManager pdfManager)
    {
        _context = context;
        _bitmapFactory = bitmapFactory;
        _pdfManager = pdfManager;
    }

    public Renderer rendererForAsset(Article article, final RasterAsset asset)
    {
        return new Renderer()
        {
            @Override
            public Bitmap render() throws IOException
            {
                // try-with-resources closes the stream after decoding, also when decode throws.
                try (InputStream stream = _context.getContentResolver().openInputStream(asset.uri))
                {
                    return _bitmapFactory.decode(stream);
                }
            }
        };
    }

    /**
     * The viewport renderer draws the page at twice the size, for zooming in.
     */
    public Renderer rendererForPdfAsset(Article article, PdfAsset asset, boolean grayscale, final boolean viewport)
    {
        // The page is opened now, not at render time, so each PDF renderer holds its page from
        // creation until releaseResources.
        final MuPdfDocument page = _pdfManager.open(asset.uri, grayscale);
        synchronized (_openPages)
        {
            _openPages.add(page);
        }
        return new Renderer()
        {
            @Override
            public Bitmap render() throws IOException
            {
                return page.render(viewport ? 2 : 1);
            }
        };
    }

    /**
     * Closes the pages that the PDF renderers opened.
     */
    public void releaseResources()
    {
        synchronized (_openPages)
        {
            for (MuPdfDocument page : _openPages)
            {
                page.close();
            }
            // Clearing the list keeps a later release from closing the same pages a second time.
            _openPages.clear();
        }
    }
}
