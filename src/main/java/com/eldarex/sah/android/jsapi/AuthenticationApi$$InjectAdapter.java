package com.eldarex.sah.android.jsapi;

import com.eldarex.sah.android.auth.AuthenticationProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<AuthenticationApi>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Creating a {@code AuthenticationApi} instance using the
 * constructor annotated {@code @Inject}.
 * <li>Injecting the members of its supertypes.
 * </ul>
 */
public final class AuthenticationApi$$InjectAdapter extends Binding<AuthenticationApi> implements MembersInjector<AuthenticationApi>, Provider<AuthenticationApi> {
  /**
   * Filled by attach(). get() relies on it being linked first.
   */
  private Binding<AuthenticationProvider> authenticationProvider;
  private Binding<JsApiService> supertype;

  public AuthenticationApi$$InjectAdapter() {
    // The third argument marks the binding as a singleton, matching @Singleton on
    // AuthenticationApi.
    super("com.eldarex.sah.android.jsapi.AuthenticationApi", "members/com.eldarex.sah.android.jsapi.AuthenticationApi", true, AuthenticationApi.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependencies.
   */
  @Override public void attach(Linker linker) {
    authenticationProvider = (Binding<AuthenticationProvider>)linker.requestBinding("com.eldarex.sah.android.auth.AuthenticationProvider", AuthenticationApi.class);
    // Requests the JsApiService field injector, so superclass fields get set on this subclass
    // instance.
    supertype = (Binding<JsApiService>)linker.requestBinding("members/com.eldarex.sah.android.jsapi.JsApiService", AuthenticationApi.class, false, true);
  }

  /**
   * Used internally to collect dependencies for the object graph.
   */
  @Override public void getDependencies(Set<Binding<?>> deps, Set<Binding<?>> injectMembersBindings) {
    deps.add(authenticationProvider);
    injectMembersBindings.add(supertype);
  }

  /**
   * Creates a new instance of the injected class and injects its fields immediately.
   */
  @Override public AuthenticationApi get() {
    // Construction comes first and field injection after. Superclass fields are therefore unset
    // during the constructor.
    AuthenticationApi result = new AuthenticationApi(authenticationProvider.get());
    injectMembers(result);
    return result;
  }

  /**
   * Injects regular fields for {@code instance} and its supertypes.
   */
  @Override public void injectMembers(AuthenticationApi instance) {
    // AuthenticationApi has no injected fields of its own, so only the supertype's are set.
    supertype.injectMembers(instance);
  }
}
