/*
 * Supplies HtmlLibraryFragment with its injected services for the Dagger object graph. The linker
 * first calls attach, which looks up one binding per injected field by its type key, and
 * getDependencies then reports those bindings as members-injection dependencies. After that, get
 * builds a new fragment and fills it through injectMembers, which copies each binding's value into
 * the fragment's package-visible fields.
 */
package com.eldarex.sah.android;

import com.eldarex.sah.android.analytics.TrackerServiceUtils;
import com.eldarex.sah.android.configuration.SettingsService;
import com.eldarex.sah.android.utils.PreferencesService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code binding} for members of {@link HtmlLibraryFragment}.
 */
public final class HtmlLibraryFragment$$InjectAdapter extends Binding<HtmlLibraryFragment>
                                                     implements MembersInjector<HtmlLibraryFragment>, Provider<HtmlLibraryFragment>
{
    /**
     * Each of these stays null until attach runs, so calling get or injectMembers before linking
     * fails with a NullPointerException.
     */
    private Binding<PreferencesService>   _preferencesService;
    private Binding<SettingsService>      _settingsService;
    private Binding<TrackerServiceUtils>  _trackerServiceUtils;

    public HtmlLibraryFragment$$InjectAdapter()
    {
        // The first key provides whole instances, and the second, with the members/ prefix,
        // injects an existing object; false marks the binding as not a singleton, so each get
        // creates a separate fragment.
        super("com.eldarex.sah.android.HtmlLibraryFragment", "members/com.eldarex.sah.android.HtmlLibraryFragment", false, HtmlLibraryFragment.class);
    }

    @Override
    public void attach(Linker linker)
    {
        _preferencesService  = (Binding<PreferencesService>)  linker.requestBinding("com.eldarex.sah.android.utils.PreferencesService",      HtmlLibraryFragment.class);
        _settingsService     = (Binding<SettingsService>)     linker.requestBinding("com.eldarex.sah.android.configuration.SettingsService",       HtmlLibraryFragment.class);
        _trackerServiceUtils = (Binding<TrackerServiceUtils>) linker.requestBinding("com.eldarex.sah.android.analytics.TrackerServiceUtils",  HtmlLibraryFragment.class);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
        injectMembersBindings.add(_preferencesService);
        injectMembersBindings.add(_settingsService);
        injectMembersBindings.add(_trackerServiceUtils);
    }

    @Override
    public HtmlLibraryFragment get()
    {
        HtmlLibraryFragment result = new HtmlLibraryFragment();

        injectMembers(result);

        return result;
    }

    @Override
    public void injectMembers(HtmlLibraryFragment object)
    {
        object._preferencesService  = _preferencesService.get();
        object._settingsService     = _settingsService.get();
        object._trackerServiceUtils = _trackerServiceUtils.get();
    }
}
