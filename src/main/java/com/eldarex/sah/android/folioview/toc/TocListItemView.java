/*
 * Shows one contents row as padded black text naming an article by its title, or by its id when it
 * has no title.
 */
package com.eldarex.sah.android.folioview.toc;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.eldarex.sah.android.model.Article;

/**
 * A row of the contents: an article's title.
 */
public class TocListItemView extends TextView
{
    public TocListItemView(Context context)
    {
        super(context);
        // Converts 16 density-independent pixels to pixels: at a density of 2.0 each side gets 32.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setTextColor(Color.BLACK);
    }

    public void setArticle(Article article)
    {
        setText(article.getTitle() != null ? article.getTitle() : article.getId());
    }
}
