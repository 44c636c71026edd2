/*
 * Builds one row of numColumns equal-width cover views that share one preview provider; callers
 * fetch each cell by index to give it a folio.
 */
package com.eldarex.sah.android.library;

import android.app.Activity;
import android.widget.LinearLayout;

import com.eldarex.sah.android.library.preview.FolioPreviewProvider;
import com.eldarex.sah.android.library.preview.PreviewLoadPriority;

/**
 * One row of the cover grid: numColumns covers side by side, spaced apart.
 */
public class CoverGroup extends LinearLayout
{
    private final CoverView[] _coverViews;

    public CoverGroup(Activity activity, int numColumns, int horizontalSpacing, int verticalSpacing,
            PreviewLoadPriority.PreviewLoadPriorityGenerator loadPriorityGenerator, FolioPreviewProvider previewProvider)
    {
        super(activity);
        setOrientation(HORIZONTAL);
        // The left padding plus each cell's right margin put horizontalSpacing before and after
        // every cover: 3 columns at spacing 8 use 32 pixels of gaps. The bottom padding spaces the
        // rows apart.
        setPadding(horizontalSpacing, 0, 0, verticalSpacing);
        _coverViews = new CoverView[numColumns];
        for (int i = 0; i < numColumns; i++)
        {
            _coverViews[i] = new CoverView(activity, previewProvider);
            // A width of 0 with weight 1 splits the row's remaining width evenly among the covers.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            params.rightMargin = horizontalSpacing;
            addView(_coverViews[i], params);
        }
    }

    public int getNumColumns()
    {
        return _coverViews.length;
    }

    public CoverView getCoverView(int index)
    {
        return _coverViews[index];
    }
}
