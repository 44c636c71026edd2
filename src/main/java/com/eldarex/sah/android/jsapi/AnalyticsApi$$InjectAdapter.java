package com.eldarex.sah.android.jsapi;

import com.eldarex.sah.android.analytics.TrackerService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<AnalyticsApi>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Creating a {@code AnalyticsApi} instance using the
 * constructor annotated {@code @Inject}.
 * <li>Injecting the members of its supertypes.
 * </ul>
 */
public final class AnalyticsApi$$InjectAdapter extends Binding<AnalyticsApi> implements MembersInjector<AnalyticsApi>, Provider<AnalyticsApi> {
  /**
   * Resolved in attach(); get() must not run before linking.
   */
  private Binding<TrackerService> trackerService;
  private Binding<JsApiService> supertype;

  public AnalyticsApi$$InjectAdapter() {
    // The third argument marks the binding as a singleton, matching @Singleton on AnalyticsApi.
    super("com.eldarex.sah.android.jsapi.AnalyticsApi", "members/com.eldarex.sah.android.jsapi.AnalyticsApi", true, AnalyticsApi.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependencies.
   */
  @Override public void attach(Linker linker) {
    trackerService = (Binding<TrackerService>)linker.requestBinding("com.eldarex.sah.android.analytics.TrackerService", AnalyticsApi.class);
    // The "members/" key asks for the injector of JsApiService fields, not a provider. This lets
    // the superclass fields be filled on an AnalyticsApi.
    supertype = (Binding<JsApiService>)linker.requestBinding("members/com.eldarex.sah.android.jsapi.JsApiService", AnalyticsApi.class, false, true);
  }

  /**
   * Used internally to collect dependencies for the object graph.
   */
  @Override public void getDependencies(Set<Binding<?>> deps, Set<Binding<?>> injectMembersBindings) {
    // The constructor dependency goes in deps, while the supertype goes in injectMembersBindings
    // because it injects fields only.
    deps.add(trackerService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Creates a new instance of the injected class and injects its fields immediately.
   */
  @Override public AnalyticsApi get() {
    // The constructor runs before member injection, so superclass injected fields are still unset
    // inside the AnalyticsApi constructor.
    AnalyticsApi result = new AnalyticsApi(trackerService.get());
    injectMembers(result);
    return result;
  }

  /**
   * Injects regular fields for {@code instance} and its supertypes.
   */
  @Override public void injectMembers(AnalyticsApi instance) {
    // AnalyticsApi declares no injected fields of its own, so only the supertype's are filled.
    supertype.injectMembers(instance);
  }
}
