/*
 * Builds the reading screen for one folio: a drawer layout holding a vertically scrolling page and
 * a table-of-contents list. The page shows the article at the folio's focus index as a title line,
 * followed by each tile's content that ContentFactory returns as a View. It listens to
 * NavigationController's position-changed signal and rebuilds the page on the UI thread on every
 * change. onDestroy removes that handler; until then it stays registered on the navigation
 * controller.
 */
package com.eldarex.sah.android.folioview.controller;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.eldarex.sah.android.content.ContentFactory;
import com.eldarex.sah.android.content.IContent;
import com.eldarex.sah.android.folioview.toc.TocListView;
import com.eldarex.sah.android.folioview.view.FolioDrawerLayout;
import com.eldarex.sah.android.foliomodel.Tile;
import com.eldarex.sah.android.model.Article;
import com.eldarex.sah.android.model.Folio;
import com.eldarex.sah.android.model.ScrollPosition;
import com.eldarex.sah.android.signal.Signal;
import com.eldarex.sah.android.utils.concurrent.ThreadUtils;

/**
 * Shows the folio's current article, its tiles made by the ContentFactory, with the contents as
 * the drawer.
 */
public class FolioViewController
{
    private final Activity _activity;
    private final Folio _folio;
    private final NavigationController _navigationController;
    private final ContentFactory _contentFactory;
    private final ThreadUtils _threadUtils;
    private final LinearLayout _page;
    /**
     * Assigned after the TOC is built. The TOC's close runnable reads this field only when it
     * runs, by which time the field is set.
     */
    private final FolioDrawerLayout _view;

    /**
     * The rebuild is posted to the UI thread because it touches views, whatever thread dispatches
     * the signal.
     */
    private final Signal.Handler<ScrollPosition> _positionChangedHandler = new Signal.Handler<ScrollPosition>()
    {
        @Override
        public void onDispatch(final ScrollPosition position)
        {
            _threadUtils.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    showArticle(position.getFocusIndex());
                }
            });
        }
    };

    public FolioViewController(Activity activity, Folio folio, NavigationController navigationController,
            ContentFactory contentFactory, ThreadUtils threadUtils)
    {
        _activity = activity;
        _folio = folio;
        _navigationController = navigationController;
        _contentFactory = contentFactory;
        _threadUtils = threadUtils;
        _page = new LinearLayout(activity);
        _page.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroller = new ScrollView(activity);
        scroller.addView(_page);
        // The runnable lets the TOC close the left drawer.
        TocListView toc = new TocListView(activity, folio, navigationController, new Runnable()
        {
            @Override
            public void run()
            {
                _view.closeDrawer(Gravity.LEFT);
            }
        });
        _view = new FolioDrawerLayout(activity, scroller, toc);
        // This registration needs a matching onDestroy call to remove the handler.
        navigationController.getPositionChangedSignal().add(_positionChangedHandler);
        // The first page comes from the folio's stored position, so reopening resumes at the
        // article last shown.
        showArticle(folio.getScrollPosition().getFocusIndex());
    }

    public View getView()
    {
        return _view;
    }

    private void showArticle(int index)
    {
        // Cleared first, so an index out of range leaves a blank page rather than the previous
        // article.
        _page.removeAllViews();
        if (index < 0 || index >= _folio.getArticles().size())
        {
            return;
        }
        Article article = _folio.getArticles().get(index);
        TextView title = new TextView(_activity);
        title.setText(article.getTitle());
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        // Converts 16dp to pixels: at density 2.0 that is 32 px on each side.
        int padding = (int) (16 * _activity.getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);
        _page.addView(title);
        for (Tile tile : article.getTiles())
        {
            // A new content object is made for every tile on each rebuild; content that is not a
            // View is left out.
            IContent content = _contentFactory.contentForTile(article, tile, _activity);
            if (content instanceof View)
            {
                _page.addView((View) content);
            }
        }
    }

    public void onDestroy()
    {
        _navigationController.getPositionChangedSignal().remove(_positionChangedHandler);
    }
}
