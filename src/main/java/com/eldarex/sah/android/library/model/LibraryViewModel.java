/*
 * Keeps a copy of the library's folio list for the library screen. The copy is refreshed on every
 * library change signal, and the model signals its own listeners, with null, only when the new
 * copy differs from the old one by equals.
 */
package com.eldarex.sah.android.library.model;

import com.eldarex.sah.android.model.Folio;
import com.eldarex.sah.android.model.PropertyChange;
import com.eldarex.sah.android.signal.Signal;
import com.eldarex.sah.android.signal.SignalFactory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The folios the library screen shows, kept up to date with the library.
 */
@Singleton
public class LibraryViewModel
{
    private final LibraryModel _libraryModel;
    private final Signal<Void> _changedSignal;
    private List<Folio> _displayableFolios;

    @Inject
    public LibraryViewModel(LibraryModel libraryModel, SignalFactory signalFactory)
    {
        _libraryModel = libraryModel;
        _changedSignal = signalFactory.createSignal();
        _displayableFolios = new ArrayList<Folio>(libraryModel.getFolios().values());
        libraryModel.getChangedSignal().add(new Signal.Handler<List<PropertyChange<LibraryModel>>>()
        {
            @Override
            public void onDispatch(List<PropertyChange<LibraryModel>> changes)
            {
                updateDisplayableFolios();
            }
        });
    }

    public Signal<Void> getChangedSignal()
    {
        return _changedSignal;
    }

    public synchronized List<Folio> getDisplayableFolios()
    {
        return _displayableFolios;
    }

    /**
     * Takes the library's folios again; tells the change when the list differs.
     */
    public void updateDisplayableFolios()
    {
        List<Folio> folios = new ArrayList<Folio>(_libraryModel.getFolios().values());
        synchronized (this)
        {
            // List equals compares the elements pairwise and in order, so a change in order alone
            // also counts as a change.
            if (folios.equals(_displayableFolios))
            {
                return;
            }
            // The old list is replaced, not changed, so a list a caller got earlier keeps its
            // contents.
            _displayableFolios = folios;
        }
        // Dispatched outside the lock with a null payload; listeners read getDisplayableFolios
        // again.
        _changedSignal.dispatch(null);
    }
}
