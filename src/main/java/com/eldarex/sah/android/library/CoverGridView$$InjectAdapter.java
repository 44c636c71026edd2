/*
 * Fills the four injected fields of an existing CoverGridView from the application graph. attach
 * looks up bindings for DeviceUtils, SettingsService, LibraryModel and AssetUtils, and
 * getDependencies lists them as members dependencies. injectMembers then copies each binding's
 * value into the view. The provide key is null and no superclass binding is requested, so the
 * graph only injects this class's fields and never creates the view.
 */
package com.eldarex.sah.android.library;

import com.eldarex.sah.android.configuration.SettingsService;
import com.eldarex.sah.android.library.model.LibraryModel;
import com.eldarex.sah.android.utils.AssetUtils;
import com.eldarex.sah.android.utils.DeviceUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class CoverGridView$$InjectAdapter extends Binding<CoverGridView> implements MembersInjector<CoverGridView> {
  private Binding<DeviceUtils> _deviceUtils;
  private Binding<SettingsService> _settingsService;
  private Binding<LibraryModel> _libraryModel;
  private Binding<AssetUtils> _assetUtils;

  public CoverGridView$$InjectAdapter() {
    super(null, "members/com.eldarex.sah.android.library.CoverGridView", false, CoverGridView.class);
  }

  @Override
  public void attach(Linker linker) {
    _deviceUtils = (Binding<DeviceUtils>)linker.requestBinding("com.eldarex.sah.android.utils.DeviceUtils", CoverGridView.class);
    _settingsService = (Binding<SettingsService>)linker.requestBinding("com.eldarex.sah.android.configuration.SettingsService", CoverGridView.class);
    _libraryModel = (Binding<LibraryModel>)linker.requestBinding("com.eldarex.sah.android.library.model.LibraryModel", CoverGridView.class);
    _assetUtils = (Binding<AssetUtils>)linker.requestBinding("com.eldarex.sah.android.utils.AssetUtils", CoverGridView.class);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_deviceUtils);
    injectMembersBindings.add(_settingsService);
    injectMembersBindings.add(_libraryModel);
    injectMembersBindings.add(_assetUtils);
  }

  @Override
  public void injectMembers(CoverGridView object) {
    // The view's constructor injects before calling processAttributes, which reads
    // _settingsService and _assetUtils, so these assignments must already have happened.
    object._deviceUtils = _deviceUtils.get();
    object._settingsService = _settingsService.get();
    object._libraryModel = _libraryModel.get();
    object._assetUtils = _assetUtils.get();
  }

}
