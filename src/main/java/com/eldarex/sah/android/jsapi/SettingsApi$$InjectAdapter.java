/*
 * Lets Dagger both build and inject SettingsApi. get constructs it with the TrackerService from
 * its binding, then injectMembers passes it to the JsApiService members binding, since SettingsApi
 * declares no injected fields of its own. attach must store both bindings before get or
 * injectMembers is called.
 */
package com.eldarex.sah.android.jsapi;

import com.eldarex.sah.android.analytics.TrackerService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SettingsApi$$InjectAdapter extends Binding<SettingsApi> implements MembersInjector<SettingsApi>, Provider<SettingsApi> {
  private Binding<TrackerService> trackerService;
  private Binding<JsApiService> supertype;

  public SettingsApi$$InjectAdapter() {
    // Unlike a members-only adapter, the first key here is the class name, so this binding can
    // also provide new instances.
    super("com.eldarex.sah.android.jsapi.SettingsApi", "members/com.eldarex.sah.android.jsapi.SettingsApi", false, SettingsApi.class);
  }

  @Override
  public void attach(Linker linker) {
    trackerService = (Binding<TrackerService>)linker.requestBinding("com.eldarex.sah.android.analytics.TrackerService", SettingsApi.class);
    supertype = (Binding<JsApiService>)linker.requestBinding("members/com.eldarex.sah.android.jsapi.JsApiService", SettingsApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // trackerService is a constructor argument, so it goes in getBindings; the superclass members
    // binding goes in injectMembersBindings.
    getBindings.add(trackerService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SettingsApi get() {
    SettingsApi result = new SettingsApi(trackerService.get());
    // Constructor injection alone would leave the superclass's injected fields empty.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SettingsApi object) {
    supertype.injectMembers(object);
  }

}
