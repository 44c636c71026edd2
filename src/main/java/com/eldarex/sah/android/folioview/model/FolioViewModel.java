package com.eldarex.sah.android.folioview.model;

import com.eldarex.sah.android.foliomodel.SupportedOrientations;
import com.eldarex.sah.android.model.Folio;
import com.eldarex.sah.android.model.Orientation;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FolioViewModel
{
    private Folio _currentFolio;
    private Orientation _currentOrientation;

    @Inject
    public FolioViewModel()
    {
    }

    public Folio getCurrentFolio()
    {
        return _currentFolio;
    }

    public void setCurrentFolio(Folio folio)
    {
        _currentFolio = folio;
    }

    public Orientation getCurrentOrientation()
    {
        return _currentOrientation;
    }

    public void setCurrentOrientation(Orientation orientation)
    {
        _currentOrientation = orientation;
    }

    public SupportedOrientations getOrientationToRequest()
    {
        throw new UnsupportedOperationException();
    }
}
