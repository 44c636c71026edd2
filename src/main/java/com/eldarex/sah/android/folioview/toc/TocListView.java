/*
 * Lists a folio's articles as contents rows; a tap sends navigation to the tapped article and then
 * runs the caller's callback.
 */
package com.eldarex.sah.android.folioview.toc;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.eldarex.sah.android.folioview.controller.NavigationController;
import com.eldarex.sah.android.model.Folio;

/**
 * The folio's contents; choosing an article goes to it.
 */
public class TocListView extends ListView
{
    public TocListView(Context context, Folio folio, final NavigationController navigationController,
            final Runnable onChosen)
    {
        super(context);
        setAdapter(new TocListAdapter(folio.getArticles()));
        setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The row position is used as the article index, which holds because the adapter
                // shows the folio's articles in list order.
                navigationController.goToArticle(position);
                onChosen.run();
            }
        });
    }
}
