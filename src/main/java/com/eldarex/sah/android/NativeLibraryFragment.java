/*
 * Shows the library as a grid of covers. The constructor fills both injected fields, and
 * onCreateView then inflates the grid and backs it with an adapter built from the view model, the
 * preview provider and the displayable folios.
 */
package com.eldarex.sah.android;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldarex.sah.android.library.CoverAdapter;
import com.eldarex.sah.android.library.CoverGridView;
import com.eldarex.sah.android.library.model.LibraryViewModel;
import com.eldarex.sah.android.library.preview.FolioPreviewProvider;

import javax.inject.Inject;

/**
 * The library as a grid of covers, shown when no HTML library ships with the app.
 */
public class NativeLibraryFragment extends Fragment
{
    @Inject
    LibraryViewModel _libraryViewModel;

    @Inject
    FolioPreviewProvider _previewProvider;

    public NativeLibraryFragment()
    {
        // Injection runs in the constructor, so both fields are set before onCreateView reads them
        // to build the adapter.
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        CoverGridView grid = (CoverGridView) inflater.inflate(R.layout.fragment_native_library, container, false);
        grid.setAdapter(new CoverAdapter(getActivity(), _libraryViewModel, _previewProvider,
                _libraryViewModel.getDisplayableFolios()));
        return grid;
    }
}
