/*
 * Shows the library as rows of covers, choosing covers per row from the measured width and
 * orientation and passing spacing and column count to its CoverAdapter. At construction it injects
 * its services, reads the spacing attributes and adds headers: an optional entitlement banner,
 * then a blank spacer. The banner shows when it is configured and either the user is signed out or
 * auto-hide is off. A library model listener re-checks this whenever isSignedIn changes.
 */
package com.eldarex.sah.android.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.eldarex.sah.android.MainApplication;
import com.eldarex.sah.android.R;
import com.eldarex.sah.android.configuration.SettingsService;
import com.eldarex.sah.android.library.model.LibraryModel;
import com.eldarex.sah.android.model.Orientation;
import com.eldarex.sah.android.model.PropertyChange;
import com.eldarex.sah.android.signal.Signal;
import com.eldarex.sah.android.utils.AssetUtils;
import com.eldarex.sah.android.utils.DeviceUtils;

import java.util.List;

import javax.inject.Inject;

public class CoverGridView extends ListView {
	private int _verticalSpacing = 0;
	private int _horizontalSpacing = 0;
	private CoverAdapter _adapter;
	@Inject DeviceUtils _deviceUtils;
	@Inject SettingsService _settingsService;
	@Inject LibraryModel _libraryModel;
	@Inject AssetUtils _assetUtils;
	/**
	 * Boxed so it can hold null; canShowEntitlementBanner treats null like auto-hide off.
	 */
	private Boolean _bannerAutoHide;
	private EntitlementBannerView _entitlementBanner;

	private Context _context;
	private boolean _bannerAvailable = false;
	private float _dpiMultiplier;
	private AttributeSet _attrs;

	public CoverGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		((MainApplication) context.getApplicationContext()).getApplicationGraph().inject(this);
		_context = context;
		_attrs = attrs;
		// processAttributes reads the injected services and the _context and _attrs fields, so it
		// must come after they are set.
		processAttributes();
		// Pixels per dp along x; for example, a 320 xdpi screen over the default 160 gives 2, so a
		// 1080-pixel width counts as 540 dp.
		_dpiMultiplier = getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT;
		_libraryModel.getChangedSignal().add(_changeHandler);
	}

	public CoverGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		((MainApplication) context.getApplicationContext()).getApplicationGraph().inject(this);
		_context = context;
		_attrs = attrs;
		processAttributes();
		_dpiMultiplier = getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT;
		_libraryModel.getChangedSignal().add(_changeHandler);
	}

	/**
	 * The handler leaves the library model while the view is off the window, so that a closed or
	 * turned screen does not stay reachable from the model.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		_libraryModel.getChangedSignal().add(_changeHandler);
	}

	@Override
	protected void onDetachedFromWindow() {
		_libraryModel.getChangedSignal().remove(_changeHandler);
		super.onDetachedFromWindow();
	}

	private void processAttributes() {
		_bannerAutoHide = _settingsService.getBoolean("AutoHideEntitlementBanner");
		_bannerAvailable = _assetUtils.evaluateBannerAvailability();

		TypedArray a = _context.obtainStyledAttributes(_attrs, R.styleable.CoverGridView);
		_horizontalSpacing = a.getDimensionPixelOffset(R.styleable.CoverGridView_android_horizontalSpacing, 0);
		_verticalSpacing = a.getDimensionPixelOffset(R.styleable.CoverGridView_android_verticalSpacing, 0);
		addHeaders();
		// Recycled only after both spacing reads, since the TypedArray must not be used once
		// returned.
		a.recycle();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Any adapter other than a CoverAdapter is ignored, because the column logic needs
		// CoverAdapter's methods.
		if(adapter instanceof CoverAdapter) {
			((CoverAdapter) adapter).setSpacing(_horizontalSpacing, _verticalSpacing);
			super.setAdapter(adapter);
			_adapter = (CoverAdapter) adapter;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// For example, 540 dp falls in 512–1023 in portrait and gives 3 columns, while in
		// landscape it falls in 500–699 and gives 4.
		float ourWidth_dp = getMeasuredWidth() / _dpiMultiplier;
		if(_adapter != null) {
			if (_deviceUtils.getCurrentOrientation() == Orientation.PORTRAIT) {
				if (ourWidth_dp < 300) {
					_adapter.setNumColumns(1);
				} else if (ourWidth_dp < 512) {
					_adapter.setNumColumns(2);
				} else if (ourWidth_dp < 1024) {
					_adapter.setNumColumns(3);
				} else {
					_adapter.setNumColumns(4);
				}
			} else {
				if (ourWidth_dp < 400) {
					_adapter.setNumColumns(2);
				} else if (ourWidth_dp < 500) {
					_adapter.setNumColumns(3);
				} else if (ourWidth_dp < 700) {
					_adapter.setNumColumns(4);
				} else if (ourWidth_dp < 1024) {
					_adapter.setNumColumns(5);
				} else {
					_adapter.setNumColumns(6);
				}
			}
		}
	}

	private void addHeaders() {
		addEntitlementBanner();

		View defaultHeader = new View(getContext());
		// A blank header as tall as the vertical spacing attribute sits above the first row.
		defaultHeader.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, _verticalSpacing));
		addHeaderView(defaultHeader);
	}

	private void addEntitlementBanner() {
		if (entitlementBannerConfigured()) {
			LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View bannerLayout = li.inflate(R.layout.view_entitlement_banner, null);

			_entitlementBanner = (EntitlementBannerView) bannerLayout.findViewById(R.id.entitlement_banner);
			// Added hidden and shown only if allowed, so it stays in the header list and can later
			// be toggled without being re-added.
			_entitlementBanner.setVisibility(View.GONE);

			addHeaderView(bannerLayout);

			if (canShowEntitlementBanner()) {
				_entitlementBanner.setVisibility(View.VISIBLE);
			}
		}
	}

	private boolean canShowEntitlementBanner() {
		// For example, with a configured banner, a signed-in user sees it unless auto-hide is
		// true, and a signed-out user always sees it.
		return entitlementBannerConfigured()
			&& (!_libraryModel.isSignedIn() || _bannerAutoHide == null || !_bannerAutoHide);
	}
	
	private boolean entitlementBannerConfigured() {
		return _bannerAvailable && !_settingsService.isAdobeContentViewer();
	}

	private boolean isShowingEntitlementBanner() {
		// The configured check comes first, so _entitlementBanner, which is set only when a banner
		// was inflated, is not read otherwise.
		return entitlementBannerConfigured() && _entitlementBanner.getVisibility() != GONE;
	}

	private final Signal.Handler<List<PropertyChange<LibraryModel>>> _changeHandler = new Signal.Handler<List<PropertyChange<LibraryModel>>>() {
		public void onDispatch(List<PropertyChange<LibraryModel>> changes) {
			for (PropertyChange<LibraryModel> change : changes) {
				if (change.getPropertyName().equals("isSignedIn")) {
					boolean showingEntitlementBanner = isShowingEntitlementBanner();
					// Posts only when the wanted and current states differ, so isSignedIn changes
					// that leave the banner correct do nothing.
					if(canShowEntitlementBanner() != showingEntitlementBanner) {
						// Toggle the banner on the UI thread
						post(new Runnable() {
							@Override
							public void run() {
								// Sets the state wanted when the runnable runs, so that changes in
								// quick succession end in the last one; post puts the change on the
								// UI thread.
								if (!canShowEntitlementBanner()) {
									_entitlementBanner.setVisibility(GONE);
								} else {
									_entitlementBanner.setVisibility(VISIBLE);
								}
							}
						});
					}
				}
			}
		}
	};
}
