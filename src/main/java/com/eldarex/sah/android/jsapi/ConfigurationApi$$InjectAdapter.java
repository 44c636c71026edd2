package com.eldarex.sah.android.jsapi;

import com.eldarex.sah.android.utils.DeviceUtils;
import com.eldarex.sah.android.utils.ExternalIntentHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<ConfigurationApi>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Creating a {@code ConfigurationApi} instance using the
 * constructor annotated {@code @Inject}.
 * <li>Injecting the members of its supertypes.
 * </ul>
 */
public final class ConfigurationApi$$InjectAdapter extends Binding<ConfigurationApi> implements MembersInjector<ConfigurationApi>, Provider<ConfigurationApi> {
  /**
   * These three fields are set by attach() and read by get() and injectMembers().
   */
  private Binding<DeviceUtils> deviceUtils;
  private Binding<ExternalIntentHandler> externalIntentHandler;
  private Binding<JsApiService> supertype;

  public ConfigurationApi$$InjectAdapter() {
    // The third argument is false because ConfigurationApi is not @Singleton, so each get() builds
    // a new instance.
    super("com.eldarex.sah.android.jsapi.ConfigurationApi", "members/com.eldarex.sah.android.jsapi.ConfigurationApi", false, ConfigurationApi.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependencies.
   */
  @Override public void attach(Linker linker) {
    deviceUtils = (Binding<DeviceUtils>)linker.requestBinding("com.eldarex.sah.android.utils.DeviceUtils", ConfigurationApi.class);
    // Keys are fully qualified class names. A renamed or moved class must be updated here too.
    externalIntentHandler = (Binding<ExternalIntentHandler>)linker.requestBinding("com.eldarex.sah.android.utils.ExternalIntentHandler", ConfigurationApi.class);
    // The "members/" key fetches the JsApiService field injector used by injectMembers().
    supertype = (Binding<JsApiService>)linker.requestBinding("members/com.eldarex.sah.android.jsapi.JsApiService", ConfigurationApi.class, false, true);
  }

  /**
   * Used internally to collect dependencies for the object graph.
   */
  @Override public void getDependencies(Set<Binding<?>> deps, Set<Binding<?>> injectMembersBindings) {
    deps.add(deviceUtils);
    // Both constructor arguments go in deps. The supertype is only a members binding.
    deps.add(externalIntentHandler);
    injectMembersBindings.add(supertype);
  }

  /**
   * Creates a new instance of the injected class and injects its fields immediately.
   */
  @Override public ConfigurationApi get() {
    // Argument order must match the ConfigurationApi constructor: DeviceUtils first, then
    // ExternalIntentHandler.
    ConfigurationApi result = new ConfigurationApi(deviceUtils.get(), externalIntentHandler.get());
    injectMembers(result);
    return result;
  }

  /**
   * Injects regular fields for {@code instance} and its supertypes.
   */
  @Override public void injectMembers(ConfigurationApi instance) {
    // Only superclass fields exist to inject. This runs after the constructor.
    supertype.injectMembers(instance);
  }
}
