package com.eldarex.sah.android.folioview.controller;

import com.eldarex.sah.android.model.Folio;
import com.eldarex.sah.android.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NavigationController
{
    @Inject
    public NavigationController()
    {
    }

    public void setCurrentFolio(Folio folio)
    {
        throw new UnsupportedOperationException();
    }

    public Signal<Void> getNewPositionSavedSignal()
    {
        throw new UnsupportedOperationException();
    }

    public Signal<Void> getNavigatedBackSignal()
    {
        throw new UnsupportedOperationException();
    }

    public boolean canGoToPreviousReadingPosition()
    {
        throw new UnsupportedOperationException();
    }

    public void goToLastSavedPosition()
    {
        throw new UnsupportedOperationException();
    }

    public void gotoLibrary()
    {
        throw new UnsupportedOperationException();
    }
}
