/*
 * Shows the HTML library layout and, on each resume, may ask the user to enable usage tracking.
 * Its services are pulled from the application's object graph inside the constructor, so the
 * application must already have built that graph.
 */
package com.eldarex.sah.android;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldarex.sah.android.analytics.TrackerServiceUtils;
import com.eldarex.sah.android.configuration.SettingsService;
import com.eldarex.sah.android.utils.PreferencesService;

import javax.inject.Inject;

public class HtmlLibraryFragment extends Fragment
{
    @Inject
    SettingsService _settingsService;

    @Inject
    PreferencesService _preferencesService;

    @Inject
    TrackerServiceUtils _trackerServiceUtils;

	public HtmlLibraryFragment()
	{
		super();

        MainApplication.getApplication().getApplicationGraph().inject(this);

		setRetainInstance(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume()
	{
		super.onResume();

        // Both lookups return Boolean objects; the null checks stop a missing setting or an
        // unanswered preference from unboxing into a NullPointerException, and only a never-set
        // opt-in value triggers the prompt.
        Boolean showOptInDialog = _settingsService.getBoolean("Analytics/ShowOptInDialog");

        if (showOptInDialog != null && showOptInDialog)
        {
            Boolean hasOptedIn = _preferencesService.getBoolean(R.string.pref_usage_tracking_opted_in);

            if (hasOptedIn == null)
            {
                _trackerServiceUtils.showEnableUsageTrackerPrompt(getActivity());
            }
        }
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_html_library, container, false);
	}
}
