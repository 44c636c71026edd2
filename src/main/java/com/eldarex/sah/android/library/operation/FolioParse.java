/*
 * Checks a folio's local asset files on a background thread as an Operation that passes false for
 * stateChanging. OperationFactory builds it through the graph and calls setFolio before anyone
 * starts it; doWork then reads the folio and start index stored there. A read error that the view
 * model recorded for the folio it currently shows is rethrown first, so the operation ends with
 * that error as its throwable. Otherwise each article's tiles are checked in wrapped order, and
 * cancellation is honoured between articles.
 */
package com.eldarex.sah.android.library.operation;

import android.net.Uri;

import com.eldarex.sah.android.ViewerExceptionCode;
import com.eldarex.sah.android.debug.log.DpsLog;
import com.eldarex.sah.android.debug.log.DpsLogCategory;
import com.eldarex.sah.android.foliomodel.HtmlAsset;
import com.eldarex.sah.android.foliomodel.PdfAsset;
import com.eldarex.sah.android.foliomodel.RasterAsset;
import com.eldarex.sah.android.foliomodel.Tile;
import com.eldarex.sah.android.foliomodel.parser.FolioReaderException;
import com.eldarex.sah.android.folioview.model.FolioViewModel;
import com.eldarex.sah.android.model.Article;
import com.eldarex.sah.android.model.Folio;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

/**
 * Goes through the folio's articles in the background, from the given one to the end and then
 * from the first, and checks that each tile's assets are in the folio's folder; a missing one
 * fails the parse, as does a library folio whose file the reader could not read.
 */
public class FolioParse extends Operation<FolioParse.Progress>
{
    public static class Progress
    {
    }

    /**
     * Supplies the current folio and its read error, which doWork compares against _folio.
     */
    private final FolioViewModel _viewModel;
    private Folio _folio;
    /**
     * Index of the article to check first; doWork clamps a negative value to 0.
     */
    private int _startIndex;

    @Inject
    FolioParse(FolioViewModel viewModel)
    {
        super(false);
        _viewModel = viewModel;
    }

    /**
     * Must be called before start, because doWork dereferences _folio without a null check.
     */
    void setFolio(Folio folio, int startIndex)
    {
        _folio = folio;
        _startIndex = startIndex;
    }

    /**
     * Throws NullPointerException if setFolio has not been called yet.
     */
    public String getFolioId()
    {
        return _folio.getId();
    }

    @Override
    protected void doWork() throws Throwable
    {
        // Identity comparison: the read error is rethrown only when this is the very object the
        // view model shows.
        if (_folio == _viewModel.getCurrentFolio() && _viewModel.getReadError() != null)
        {
            throw _viewModel.getReadError();
        }
        List<Article> articles = _folio.getArticles();
        // A start past the end still works, because the modulo below wraps it.
        int start = Math.max(0, _startIndex);
        // Cancellation is checked once per article, so an article that has begun finishes all its
        // tiles first.
        for (int i = 0; i < articles.size() && !isCancelled(); i++)
        {
            // Wraps around: with 5 articles and start 3 the order is 3, 4, 0, 1, 2. An empty list
            // skips the loop, so the modulo never divides by zero.
            Article article = articles.get((start + i) % articles.size());
            for (Tile tile : article.getTiles())
            {
                check(article, tile.content);
                check(article, tile.browseThumbnail);
            }
            DpsLog.d(DpsLogCategory.FOLIO_VIEW, "Parsed article %s of %s", article.getId(), _folio.getId());
        }
    }

    private static void check(Article article, Object asset) throws FolioReaderException
    {
        // Anything other than the three asset types, null included, yields no URI and passes.
        Uri uri = asset instanceof RasterAsset ? ((RasterAsset) asset).uri
                : asset instanceof PdfAsset ? ((PdfAsset) asset).uri
                : asset instanceof HtmlAsset ? ((HtmlAsset) asset).uri : null;
        // Only file-scheme URIs are checked on disk; other schemes pass without a lookup.
        if (uri != null && "file".equals(uri.getScheme()) && !new File(uri.getPath()).isFile())
        {
            // The first missing asset ends doWork, and Operation stores this exception as its
            // throwable.
            throw new FolioReaderException(ViewerExceptionCode.NOT_FOUND,
                    "Article " + article.getId() + " has no asset " + uri, null);
        }
    }
}
