/*
 * Lets the Dagger object graph build a LibraryActivity or fill the injected fields of an existing
 * one. attach resolves eight service bindings by type key plus a members binding for
 * PurchasingActivity. getDependencies reports all nine as members-injection dependencies, and
 * injectMembers assigns the services before handing the same object to the PurchasingActivity
 * binding. attach must therefore run before get or injectMembers, because the binding fields stay
 * null until then. The adapter writes the activity's fields directly, so those fields must stay
 * visible within this package.
 */
package com.eldarex.sah.android;

import com.eldarex.sah.android.auth.AuthProgressDialogFactory;
import com.eldarex.sah.android.auth.AuthenticationHandlerFactory;
import com.eldarex.sah.android.configuration.SettingsService;
import com.eldarex.sah.android.library.model.LibraryModel;
import com.eldarex.sah.android.purchasing.PurchasingActivity;
import com.eldarex.sah.android.utils.AssetUtils;
import com.eldarex.sah.android.utils.DeviceUtils;
import com.eldarex.sah.android.utils.ExternalIntentHandler;
import com.eldarex.sah.android.utils.NetworkUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code binding} for members of {@link LibraryActivity}.
 */
public final class LibraryActivity$$InjectAdapter extends Binding<LibraryActivity>
                                                  implements MembersInjector<LibraryActivity>, Provider<LibraryActivity>
{
    private Binding<DeviceUtils>                 _deviceUtils;
    private Binding<LibraryModel>                _libraryModel;
    private Binding<ExternalIntentHandler>       _externalIntentHandler;
    private Binding<AuthenticationHandlerFactory> _authenticationHandlerFactory;
    private Binding<AuthProgressDialogFactory>   _authProgressDialogFactory;
    private Binding<NetworkUtils>                _networkUtils;
    private Binding<SettingsService>             _settingsService;
    private Binding<AssetUtils>                  _assetUtils;


    /**
     * Injects the fields that LibraryActivity inherits from PurchasingActivity; without it, only
     * the fields declared on LibraryActivity itself would be set.
     */
    private Binding<PurchasingActivity> supertype;

    public LibraryActivity$$InjectAdapter()
    {
        // false marks this as a non-singleton binding, so every get call creates a separate
        // activity object.
        super("com.eldarex.sah.android.LibraryActivity", "members/com.eldarex.sah.android.LibraryActivity", false, LibraryActivity.class);
    }

    @Override
    public void attach(Linker linker)
    {
        _deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("com.eldarex.sah.android.utils.DeviceUtils", LibraryActivity.class);
        _libraryModel = (Binding<LibraryModel>) linker.requestBinding("com.eldarex.sah.android.library.model.LibraryModel", LibraryActivity.class);
        _externalIntentHandler = (Binding<ExternalIntentHandler>) linker.requestBinding("com.eldarex.sah.android.utils.ExternalIntentHandler", LibraryActivity.class);
        _authenticationHandlerFactory = (Binding<AuthenticationHandlerFactory>) linker.requestBinding("com.eldarex.sah.android.auth.AuthenticationHandlerFactory", LibraryActivity.class);
        _authProgressDialogFactory = (Binding<AuthProgressDialogFactory>) linker.requestBinding("com.eldarex.sah.android.auth.AuthProgressDialogFactory", LibraryActivity.class);
        _networkUtils                  = (Binding<NetworkUtils>)                  linker.requestBinding("com.eldarex.sah.android.utils.NetworkUtils", LibraryActivity.class);
        _settingsService               = (Binding<SettingsService>)               linker.requestBinding("com.eldarex.sah.android.configuration.SettingsService", LibraryActivity.class);
        _assetUtils = (Binding<AssetUtils>) linker.requestBinding("com.eldarex.sah.android.utils.AssetUtils", LibraryActivity.class);

        // The members/ key requests a binding that injects an existing object rather than one that
        // creates it, which matches how supertype is used only through injectMembers below.
        supertype = (Binding<PurchasingActivity>) linker.requestBinding("members/com.eldarex.sah.android.purchasing.PurchasingActivity", LibraryActivity.class, false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
        injectMembersBindings.add(_deviceUtils);
        injectMembersBindings.add(_libraryModel);
        injectMembersBindings.add(_externalIntentHandler);
        injectMembersBindings.add(_authenticationHandlerFactory);
        injectMembersBindings.add(_authProgressDialogFactory);
        injectMembersBindings.add(_networkUtils);
        injectMembersBindings.add(_settingsService);
        injectMembersBindings.add(_assetUtils);

        // supertype is reported alongside the services, so the graph counts the parent's injection
        // as one more dependency of this activity.
        injectMembersBindings.add(supertype);
    }

    @Override
    public LibraryActivity get()
    {
        LibraryActivity result = new LibraryActivity();

        injectMembers(result);

        return result;
    }

    @Override
    public void injectMembers(LibraryActivity object)
    {
        // Each field receives whatever its binding's get returns; whether that is a shared
        // instance or a new one depends on those bindings, not on this adapter.
        object._deviceUtils = _deviceUtils.get();
        object._libraryModel = _libraryModel.get();
        object._externalIntentHandler = _externalIntentHandler.get();
        object._authenticationHandlerFactory = _authenticationHandlerFactory.get();
        object._authProgressDialogFactory = _authProgressDialogFactory.get();
        object._networkUtils = _networkUtils.get();
        object._settingsService = _settingsService.get();
        object._assetUtils = _assetUtils.get();
        // Runs after this class's own assignments and sets the inherited fields on the same
        // object.
        supertype.injectMembers(object);
    }
}
