package com.eldarex.sah.android.library.operation;

import com.eldarex.sah.android.auth.AuthenticationProvider;
import com.eldarex.sah.android.configuration.SettingsService;
import com.eldarex.sah.android.entitlement.EntitlementService;
import com.eldarex.sah.android.library.model.LibraryModel;
import com.eldarex.sah.android.persistence.PersistenceManager;
import com.eldarex.sah.android.utils.NetworkUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<SignOut>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the constructor
 * <li>Injecting fields
 * <li>Injecting methods
 * <li>Providing the supertypes
 * <li>Being a Provider
 * <li>Being a MembersInjector
 * </ul><p>
 * External code should not need to reference this class directly. It is made
 * public as this class references other public types directly.
 */
public final class SignOut$$InjectAdapter extends Binding<SignOut>
		implements MembersInjector<SignOut>, Provider<SignOut>
{
	/**
	 * One binding per injected field of SignOut, plus one for the members of Operation.
	 */
	private Binding<AuthenticationProvider> _authenticationProvider;
	private Binding<EntitlementService> _entitlementService;
	private Binding<LibraryModel> _libraryModel;
	private Binding<NetworkUtils> _networkUtils;
	private Binding<PersistenceManager> _persistenceManager;
	private Binding<SettingsService> _settingsService;
	private Binding<Operation> supertype;

	/**
	 * Creates our binding.
	 */
	public SignOut$$InjectAdapter()
	{
		// Provider key is the class name, and the members key adds the "members/" prefix. False
		// marks the binding as not a singleton, so every get() builds a new SignOut.
		super
				(
						"com.eldarex.sah.android.library.operation.SignOut", "members/com.eldarex.sah.android.library.operation.SignOut",
						false, SignOut.class
				);
	}

	/**
	 * Attach methods get the other bindings required to perform
	 * their work.
	 * <p/>
	 * <p> This method is called after all bindings have been created, but
	 * before any calls to any {@code get()} or {@code injectMembers()} method.
	 *
	 * @param linker linker
	 */
	@Override
	public void attach(Linker linker)
	{
		// Each key must equal the fully qualified type of the matching field. The casts are
		// unchecked.
		_authenticationProvider = (Binding<AuthenticationProvider>)
				linker.requestBinding
						(
								"com.eldarex.sah.android.auth.AuthenticationProvider",
								SignOut.class
						);

		_entitlementService = (Binding<EntitlementService>)
				linker.requestBinding
						(
								"com.eldarex.sah.android.entitlement.EntitlementService",
								SignOut.class
						);

		_libraryModel = (Binding<LibraryModel>)
				linker.requestBinding
						(
								"com.eldarex.sah.android.library.model.LibraryModel",
								SignOut.class
						);

		_networkUtils = (Binding<NetworkUtils>)
				linker.requestBinding
						(
								"com.eldarex.sah.android.utils.NetworkUtils",
								SignOut.class
						);

		_persistenceManager = (Binding<PersistenceManager>)
				linker.requestBinding
						(
								"com.eldarex.sah.android.persistence.PersistenceManager",
								SignOut.class
						);

		_settingsService = (Binding<SettingsService>)
				linker.requestBinding
						(
								"com.eldarex.sah.android.configuration.SettingsService",
								SignOut.class
						);

		// The "members/" key asks only for Operation's field injection, not for a way to construct
		// it.
		supertype = (Binding<Operation>)
				linker.requestBinding
						(
								"members/com.eldarex.sah.android.library.operation.Operation",
								SignOut.class, false, true
						);
	}

	/**
	 * Retrieve the transitive dependencies for this binding.
	 *
	 * @param getBindings       getBindings
	 * @param injectMembersBindings injectMembersBindings
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
	{
		// All dependencies are member dependencies because SignOut is built with its no-argument
		// constructor. getBindings is left untouched.
		injectMembersBindings.add(_authenticationProvider);
		injectMembersBindings.add(_entitlementService);
		injectMembersBindings.add(_libraryModel);
		injectMembersBindings.add(_networkUtils);
		injectMembersBindings.add(_persistenceManager);
		injectMembersBindings.add(_settingsService);
		injectMembersBindings.add(supertype);
	}

	/**
	 * Return the newly-created or injected instance.
	 *
	 * @return the injected SignOut
	 */
	@Override
	public SignOut get()
	{
		// Fields are assigned after construction, so the constructor cannot use them.
		SignOut result = new SignOut();
		injectMembers(result);
		return result;
	}

	/**
	 * Injects any {@code @Inject} annotated fields and methods in the given
	 * instance, recursively inspecting its superclass. An injected method is
	 * one annotated with {@code @Inject} which overrides no superclass
	 * method. Fields and methods in subclasses are injected before those
	 * in superclasses.
	 *
	 * @param object          object
	 */
	@Override
	public void injectMembers(SignOut object)
	{
		// Direct assignment requires the fields to be visible within the package.
		object._authenticationProvider = _authenticationProvider.get();
		object._entitlementService = _entitlementService.get();
		object._libraryModel = _libraryModel.get();
		object._networkUtils = _networkUtils.get();
		object._persistenceManager = _persistenceManager.get();
		object._settingsService = _settingsService.get();
		// Operation's members are injected last, after SignOut's own fields.
		supertype.injectMembers(object);
	}

}
