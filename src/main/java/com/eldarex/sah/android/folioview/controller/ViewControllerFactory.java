package com.eldarex.sah.android.folioview.controller;

import android.app.Activity;

import com.eldarex.sah.android.model.Folio;

import javax.inject.Inject;

public class ViewControllerFactory
{
    @Inject
    public ViewControllerFactory()
    {
    }

    public FolioViewController createFolioController(Folio folio, Activity activity)
    {
        throw new UnsupportedOperationException();
    }

    public HudViewController createHudViewController(Activity activity, Folio folio)
    {
        throw new UnsupportedOperationException();
    }
}
