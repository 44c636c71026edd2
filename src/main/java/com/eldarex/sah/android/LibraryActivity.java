/*
 * Runs the library screen. It picks either an HTML or a native library fragment, shows a single
 * authentication dialog on request, and routes sign-in through the library fragment or the library
 * model. Its services are injected from the application graph in the constructor, before onCreate
 * runs. signIn can return null when it cannot start an operation yet, and in that case it
 * schedules itself to run again once the current state-changing operation is removed.
 */
package com.eldarex.sah.android;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;

import com.eldarex.sah.android.auth.AuthProgressDialogFactory;
import com.eldarex.sah.android.auth.AuthenticationFragment;
import com.eldarex.sah.android.auth.AuthenticationHandlerFactory;
import com.eldarex.sah.android.auth.ISignInHandler;
import com.eldarex.sah.android.configuration.SettingsService;
import com.eldarex.sah.android.debug.log.DpsLog;
import com.eldarex.sah.android.debug.log.DpsLogCategory;
import com.eldarex.sah.android.library.model.LibraryModel;
import com.eldarex.sah.android.library.operation.SignIn;
import com.eldarex.sah.android.purchasing.PurchasingActivity;
import com.eldarex.sah.android.signal.Signal;
import com.eldarex.sah.android.utils.AssetUtils;
import com.eldarex.sah.android.utils.DeviceUtils;
import com.eldarex.sah.android.utils.ExternalIntentHandler;
import com.eldarex.sah.android.utils.NetworkUtils;

import javax.inject.Inject;

public class LibraryActivity extends PurchasingActivity implements ISignInHandler
{
    @Inject
	AuthenticationHandlerFactory _authenticationHandlerFactory;

    @Inject
    AuthProgressDialogFactory _authProgressDialogFactory;

    @Inject
	NetworkUtils _networkUtils;

    @Inject
	SettingsService _settingsService;

    @Inject
    DeviceUtils _deviceUtils;

    @Inject
    AssetUtils _assetUtils;

    @Inject
    LibraryModel _libraryModel;

    @Inject
    ExternalIntentHandler _externalIntentHandler;

    public LibraryActivity()
    {
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Finishes when the activity was started with FLAG_ACTIVITY_NEW_TASK into a task it is not
        // the root of, and returns before any layout or fragment is set up; the bitwise test reads
        // only that one flag from the intent's flags.
        if(!this.isTaskRoot() && ((this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == Intent.FLAG_ACTIVITY_NEW_TASK))
        {
            DpsLog.w(DpsLogCategory.ACTIVITY, "FolioActivity should only launch as the root activity. Finishing.");
            finish();
            return;
        }

        _deviceUtils.setOrientationFromManifestLock(this);
        super.setContentView(R.layout.activity_library);

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        Fragment fragment = getFragmentManager().findFragmentByTag("libraryFragmentTag");

        // An existing fragment under libraryFragmentTag is reused, for example after recreation,
        // so the HTML-or-native choice is made only when no fragment is found.
        if(fragment == null)
        {
            if(isHTMLLibraryEnabled())
            {
                fragment = new HtmlLibraryFragment();
            }
            else
            {
                fragment = new NativeLibraryFragment();
            }
        }

        transaction.replace(R.id.library_container, fragment, "libraryFragmentTag");
        transaction.commit();
    }

	public void showAuthentication()
	{
		if(getFragmentManager().findFragmentByTag("authDialog") == null)
		{
			AuthenticationFragment authDialog = new AuthenticationFragment();
			authDialog.show(getFragmentManager(), "authDialog");
			// Executing the pending transaction at once registers the authDialog tag immediately,
			// so a call that follows right after finds it and does not open a second dialog.
			getFragmentManager().executePendingTransactions();
		}
	}

    public boolean shouldDisableNativeAlert()
    {
        // Returns true exactly when the HTML library is available, which is the same test that
        // picks HtmlLibraryFragment in onCreate.
        return isHTMLLibraryEnabled();
    }

    private boolean isHTMLLibraryEnabled()
    {
        return _assetUtils.isHtmlLibraryAvailable();
    }

    @Override
    public SignIn signIn(final String username, final String password)
	{
        SignIn operation;
        Fragment fragment = getFragmentManager().findFragmentByTag("libraryFragmentTag");

        if(fragment instanceof ISignInHandler)
        {
            operation = ((ISignInHandler)fragment).signIn(username, password);
        }
        else
        {
            operation = _libraryModel.signIn(username, password);
        }

        // Retry once the current state-changing operation has been removed.
        if(operation == null)
        {
            // The handler runs once and calls signIn again with the same credentials; its result
            // is not passed back, so the caller of this call still receives null.
            _libraryModel.getCurrentStateChangingOperation().getRemovedSignal().addOnce(new Signal.Handler()
            {
                @Override
                public void onDispatch(Object data)
                {
                    signIn(username, password);
                }
            });
        }

        return operation;
	}
}
