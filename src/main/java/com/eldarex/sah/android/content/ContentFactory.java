/*
 * Turns a folio Tile into displayable IContent, choosing a builder from the runtime type of the
 * tile's content asset. Raster and PDF assets become a CrossfadeView of stacked AssetViews, each
 * with a renderer from RendererFactory and a load-priority type, while HTML assets become an
 * HtmlAssetView. When the tile's browse thumbnail is a RasterAsset, it supplies an optional
 * background layer. The dependencies are set on the fields by the injector after construction.
 */
package com.eldarex.sah.android.content;

import android.content.Context;

import com.eldarex.sah.android.debug.log.DpsLog;
import com.eldarex.sah.android.debug.log.DpsLogCategory;
import com.eldarex.sah.android.foliomodel.HtmlAsset;
import com.eldarex.sah.android.foliomodel.PdfAsset;
import com.eldarex.sah.android.foliomodel.RasterAsset;
import com.eldarex.sah.android.foliomodel.Tile;
import com.eldarex.sah.android.folioview.controller.FolioViewUtils;
import com.eldarex.sah.android.folioview.model.FolioViewModel;
import com.eldarex.sah.android.image.BitmapFactory;
import com.eldarex.sah.android.model.Article;
import com.eldarex.sah.android.pdf.PdfManager;
import com.eldarex.sah.android.signal.SignalFactory;
import com.eldarex.sah.android.utils.ActivityLifecycleService;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ContentFactory {
    /**
     * These fields are unset in the constructor and are filled only when the object comes from the
     * injector, so an instance made with new passes nulls along or throws on its first
     * _rendererFactory call.
     */
    @Inject BitmapFactory _bitmapFactory;
    @Inject FolioViewModel _folioViewModel;
    @Inject FolioViewUtils _folioViewUtils;
    @Inject RendererFactory _rendererFactory;
    @Inject PdfManager _pdfManager;
    @Inject SignalFactory _signalFactory;
    @Inject ActivityLifecycleService _activityLifecycleService;

    @Inject
    public ContentFactory() {
    }

    public IContent contentForTile(Article article, Tile tile, Context context) {
        // Stays null, and null is returned, when the tile is null or its content is none of the
        // three asset types, so callers must handle a null result.
        IContent content = null;
        if (tile != null) {
            // A thumbnail of any other asset type is dropped, so that tile simply gets no
            // background layer.
            RasterAsset browseThumbnail = tile.browseThumbnail instanceof RasterAsset ?
                    (RasterAsset) tile.browseThumbnail : null;
            if (tile.content instanceof RasterAsset) {
                content = contentForRasterAsset(article, (RasterAsset) tile.content, browseThumbnail, context);
            } else if (tile.content instanceof PdfAsset) {
                content = contentForPdfAsset(article, (PdfAsset) tile.content, browseThumbnail, context);
            } else if (tile.content instanceof HtmlAsset) {
                content = contentForHtmlAsset(article, (HtmlAsset) tile.content, browseThumbnail, context);
            }
        }
        return content;
    }

    private CrossfadeView contentForRasterAsset(Article article, RasterAsset asset, RasterAsset browseThumbnail, Context context) {
        // Example: raster content with a raster thumbnail yields two AssetViews, background and
        // foreground, each with its own renderer; without a thumbnail the CrossfadeView receives
        // null for the background and, in every case, null for the viewport.
        AssetView backgroundView = browseThumbnail == null ? null :
                new AssetView(context, browseThumbnail, _rendererFactory.rendererForAsset(article, browseThumbnail), LoadPriority.ContentType.TILE_BACKGROUND, _signalFactory);
        AssetView foregroundView = new AssetView(context, asset, _rendererFactory.rendererForAsset(article, asset), LoadPriority.ContentType.TILE_FOREGROUND, _signalFactory);
        return new CrossfadeView(context, LoadPriority.ContentType.TILE_BACKGROUND, backgroundView, foregroundView, null, _signalFactory, -1);
    }

    /**
     * A PDF tile stacks three layers: the thumbnail background, left out when there is no
     * thumbnail, a render of the full page, and a viewport render of the same asset. The two PDF
     * renderers differ only in their last boolean argument.
     */
    private CrossfadeView contentForPdfAsset(Article article, PdfAsset asset, RasterAsset browseThumbnail, Context context) {
        // asset.uri must be non-null or toString throws here; the thumbnail URI is logged as null
        // when there is no thumbnail.
        DpsLog.d(DpsLogCategory.FOLIO_VIEW, "%s -- %s", asset.uri.toString(), browseThumbnail == null ? null : browseThumbnail.uri.toString());
        AssetView backgroundView = browseThumbnail == null ? null :
                new AssetView(context, browseThumbnail, _rendererFactory.rendererForAsset(article, browseThumbnail), LoadPriority.ContentType.TILE_BACKGROUND, _signalFactory);
        AssetView foregroundView = new AssetView(context, asset, _rendererFactory.rendererForPdfAsset(article, asset, false, false), LoadPriority.ContentType.TILE_FOREGROUND, _signalFactory);
        AssetView viewportView = new AssetView(context, asset, _rendererFactory.rendererForPdfAsset(article, asset, false, true), LoadPriority.ContentType.TILE_VIEWPORT, _signalFactory);
        return new CrossfadeView(context, LoadPriority.ContentType.TILE_BACKGROUND, backgroundView, foregroundView, viewportView, _signalFactory, -1);
    }

    private IContent contentForHtmlAsset(Article article, HtmlAsset asset, RasterAsset browseThumbnail, Context context) {
        DpsLog.v(DpsLogCategory.HTML, "contentForHtmlAsset");
        // The browse thumbnail is ignored for HTML and no RendererFactory renderer is made; the
        // view gets the article's named anchor and trusted-content flag as read when this content
        // is built.
        return new HtmlAssetView(context, asset, LoadPriority.ContentType.TILE_FOREGROUND, article.getAndResetNamedAnchor(), article.isTrustedContent(), _signalFactory, _activityLifecycleService);
    }
}
