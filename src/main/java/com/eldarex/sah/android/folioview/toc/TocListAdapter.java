/*
 * Feeds a list of articles to a ListView with one row per article, reusing a recycled
 * TocListItemView when one is offered and labelling each row from its article.
 */
package com.eldarex.sah.android.folioview.toc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.eldarex.sah.android.model.Article;

import java.util.List;

public class TocListAdapter extends BaseAdapter
{
    /**
     * Shared with the caller rather than copied, so the caller's later changes to the list change
     * the rows.
     */
    private final List<Article> _articles;

    public TocListAdapter(List<Article> articles)
    {
        _articles = articles;
    }

    @Override
    public int getCount()
    {
        return _articles.size();
    }

    @Override
    public Article getItem(int position)
    {
        return _articles.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so an article's id changes whenever its place in the
        // list does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Reuses the recycled view only if it is a TocListItemView; any other view is ignored and
        // a new row is built.
        TocListItemView view = convertView instanceof TocListItemView
                ? (TocListItemView) convertView : new TocListItemView(parent.getContext());
        view.setArticle(getItem(position));
        return view;
    }
}
