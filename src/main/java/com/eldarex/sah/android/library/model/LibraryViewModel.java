package com.eldarex.sah.android.library.model;

import com.eldarex.sah.android.model.Folio;
import com.eldarex.sah.android.signal.Signal;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LibraryViewModel
{
    @Inject
    public LibraryViewModel()
    {
    }

    public Signal<Void> getChangedSignal()
    {
        throw new UnsupportedOperationException();
    }

    public List<Folio> getDisplayableFolios()
    {
        throw new UnsupportedOperationException();
    }

    public void updateDisplayableFolios()
    {
        throw new UnsupportedOperationException();
    }
}
