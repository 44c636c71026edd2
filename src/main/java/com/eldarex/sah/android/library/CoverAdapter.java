/*
 * Feeds a list of cover rows by splitting the folio list into rows of _numColumns entries. Each
 * row is a CoverGroup whose CoverViews each get one folio, or null. The adapter listens to the
 * library view model's changed signal and, on the UI thread, swaps in the displayable folios only
 * when the list differs. Filtering only asks the view model to recompute; the new list arrives
 * through that signal.
 */
package com.eldarex.sah.android.library;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.eldarex.sah.android.library.model.LibraryViewModel;
import com.eldarex.sah.android.library.preview.FolioPreviewProvider;
import com.eldarex.sah.android.library.preview.PreviewLoadPriority;
import com.eldarex.sah.android.model.Folio;
import com.eldarex.sah.android.signal.Signal;

import java.util.List;

public class CoverAdapter extends BaseAdapter implements Filterable {
	private final Activity _activity;
	private final Signal.Handler<Void> _changeHandler;
	private List<Folio> _folioList = null;
	private CoverFilter _coverFilter = null;
	/**
	 * Covers per row. It starts at 1 so getCount never divides by zero, and setNumColumns refuses
	 * values below 1.
	 */
	private int _numColumns = 1;
	FolioPreviewProvider _previewProvider;
	private int _horizontalSpacing;
	private int _verticalSpacing;
	private LibraryViewModel _libraryViewModel;

	private final PreviewLoadPriority.PreviewLoadPriorityGenerator _loadPriorityGenerator;

	public CoverAdapter(final Activity activity, final LibraryViewModel libraryViewModel,
			FolioPreviewProvider previewProvider, List<Folio> data) {
		_previewProvider = previewProvider;
		_activity = activity;
		_folioList = data;
		_libraryViewModel = libraryViewModel;
		_changeHandler = new Signal.Handler<Void>() {
			public void onDispatch(Void arg) {
				setFolioList(libraryViewModel.getDisplayableFolios());
			}
		};
		libraryViewModel.getChangedSignal().add(_changeHandler);

		_loadPriorityGenerator = new PreviewLoadPriority.PreviewLoadPriorityGenerator(PreviewLoadPriority.LoadReason.IN_VIEW);
	}

	public void setNumColumns(int numColumns) {
		// Ignoring non-positive counts keeps the row arithmetic valid, and skipping an unchanged
		// count avoids a refresh on every onMeasure pass.
		if(numColumns > 0 && _numColumns != numColumns) {
			_numColumns = numColumns;
			notifyDataSetChanged();
		}
	}

	public void setSpacing(int horizontalSpacing, int verticalSpacing) {
		_verticalSpacing = verticalSpacing;
		_horizontalSpacing = horizontalSpacing;
	}

	@Override
	public int getCount() {
		// Rows are rounded up so a partial last row still shows; for example, 7 folios in 3
		// columns give ceil(7/3) = 3 rows, the last holding one cover.
		return (int) Math.ceil((double) (_folioList == null ? 0 : _folioList.size()) / _numColumns);
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public Object getItem(int position) {
		int startIndex = _numColumns * position;
		int endIndex = Math.min(startIndex + _numColumns, _folioList.size());
		return _folioList == null ? null : _folioList.subList(startIndex, endIndex);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CoverGroup layout = null;
		// A recycled view is reused only if it is a CoverGroup built for the current column count;
		// otherwise a new one is made.
		if(!(convertView instanceof CoverGroup) || ((CoverGroup) convertView).getNumColumns() != _numColumns) {
			layout = new CoverGroup(_activity, _numColumns, _horizontalSpacing, _verticalSpacing, _loadPriorityGenerator,
					_previewProvider);
		}
		else {
			layout = (CoverGroup) convertView;
		}
		for(int i = 0; i < _numColumns; i++) {
			int index = _numColumns * position + i;
			CoverView coverView = layout.getCoverView(i);
			if(index < _folioList.size()) {
				coverView.setFolio(_folioList == null ? null : _folioList.get(index));
			}
			else {
				// Cells past the end of the list are cleared, such as the two spare slots in a
				// 3-column last row with one folio, so a recycled view shows no stale cover.
				coverView.setFolio(null);
			}
		}
		return layout;
	}

	private void setFolioList(final List<Folio> newList) {
		_activity.runOnUiThread(new Runnable() {
			public void run() {
				if(newList != null && !newList.equals(_folioList)) {
					_folioList = newList;
					notifyDataSetChanged();
				}
			}
		});
	}

	@Override
	public Filter getFilter() {
		if(_coverFilter == null) {
			_coverFilter = new CoverFilter();
		}
		return _coverFilter;
	}

	private class CoverFilter extends Filter {
		@Override
		protected Filter.FilterResults performFiltering(CharSequence constraint) {
			_libraryViewModel.updateDisplayableFolios();
			return null;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
		}

	}
}
