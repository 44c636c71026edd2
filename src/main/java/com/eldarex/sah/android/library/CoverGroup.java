package com.eldarex.sah.android.library;

import android.app.Activity;
import android.widget.LinearLayout;

import com.eldarex.sah.android.library.preview.FolioPreviewProvider;
import com.eldarex.sah.android.library.preview.PreviewLoadPriority;

public class CoverGroup extends LinearLayout
{
    public CoverGroup(Activity activity, int numColumns, int horizontalSpacing, int verticalSpacing,
            PreviewLoadPriority.PreviewLoadPriorityGenerator loadPriorityGenerator, FolioPreviewProvider previewProvider)
    {
        super(activity);
        throw new UnsupportedOperationException();
    }

    public int getNumColumns()
    {
        throw new UnsupportedOperationException();
    }

    public CoverView getCoverView(int index)
    {
        throw new UnsupportedOperationException();
    }
}
