package com.eldarex.sah.android.library;

import android.content.Context;
import android.widget.FrameLayout;

import com.eldarex.sah.android.model.Folio;

public class CoverView extends FrameLayout
{
    public CoverView(Context context)
    {
        super(context);
    }

    public void setFolio(Folio folio)
    {
        throw new UnsupportedOperationException();
    }
}
