package com.eldarex.sah.android.jsapi;

import com.eldarex.sah.android.purchasing.PurchasingServiceFactory;
import com.eldarex.sah.android.utils.DeviceUtils;
import com.eldarex.sah.android.utils.NetworkUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<DeviceApi>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Creating a {@code DeviceApi} instance using the
 * constructor annotated {@code @Inject}.
 * <li>Injecting the members of its supertypes.
 * </ul>
 */
public final class DeviceApi$$InjectAdapter extends Binding<DeviceApi> implements MembersInjector<DeviceApi>, Provider<DeviceApi> {
  /**
   * These four fields are linked in attach() before get() can use them.
   */
  private Binding<DeviceUtils> deviceUtils;
  private Binding<NetworkUtils> networkUtils;
  private Binding<PurchasingServiceFactory> purchasingServiceFactory;
  private Binding<JsApiService> supertype;

  public DeviceApi$$InjectAdapter() {
    // The third argument marks the binding as a singleton, matching @Singleton on DeviceApi.
    super("com.eldarex.sah.android.jsapi.DeviceApi", "members/com.eldarex.sah.android.jsapi.DeviceApi", true, DeviceApi.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependencies.
   */
  @Override public void attach(Linker linker) {
    deviceUtils = (Binding<DeviceUtils>)linker.requestBinding("com.eldarex.sah.android.utils.DeviceUtils", DeviceApi.class);
    networkUtils = (Binding<NetworkUtils>)linker.requestBinding("com.eldarex.sah.android.utils.NetworkUtils", DeviceApi.class);
    purchasingServiceFactory = (Binding<PurchasingServiceFactory>)linker.requestBinding("com.eldarex.sah.android.purchasing.PurchasingServiceFactory", DeviceApi.class);
    // Uses the members key for JsApiService, so superclass fields can be injected into a
    // DeviceApi.
    supertype = (Binding<JsApiService>)linker.requestBinding("members/com.eldarex.sah.android.jsapi.JsApiService", DeviceApi.class, false, true);
  }

  /**
   * Used internally to collect dependencies for the object graph.
   */
  @Override public void getDependencies(Set<Binding<?>> deps, Set<Binding<?>> injectMembersBindings) {
    deps.add(deviceUtils);
    deps.add(networkUtils);
    // Each constructor dependency is listed so the graph can check that all three exist.
    deps.add(purchasingServiceFactory);
    injectMembersBindings.add(supertype);
  }

  /**
   * Creates a new instance of the injected class and injects its fields immediately.
   */
  @Override public DeviceApi get() {
    // Argument order must match the DeviceApi constructor: DeviceUtils, NetworkUtils,
    // PurchasingServiceFactory. Superclass fields are set only after construction.
    DeviceApi result = new DeviceApi(deviceUtils.get(), networkUtils.get(), purchasingServiceFactory.get());
    injectMembers(result);
    return result;
  }

  /**
   * Injects regular fields for {@code instance} and its supertypes.
   */
  @Override public void injectMembers(DeviceApi instance) {
    // DeviceApi has no injected fields of its own, so only the supertype's are filled.
    supertype.injectMembers(instance);
  }
}
