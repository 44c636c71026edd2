/*
 * Injects its services from the application graph in the constructor, then builds a view that
 * binds a checkbox to the tracker service and shows a sign-out button. A click creates a SignOut
 * through the factory, subscribes to its removed signal and starts it on the background executor.
 * Once the operation has left its owner, the handler posts back to the button's thread and shows
 * or hides the button according to the library model's signed-in state.
 */
package com.eldarex.sah.android.library.settings;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.eldarex.sah.android.MainApplication;
import com.eldarex.sah.android.R;
import com.eldarex.sah.android.analytics.TrackerService;
import com.eldarex.sah.android.debug.log.DpsLog;
import com.eldarex.sah.android.debug.log.DpsLogCategory;
import com.eldarex.sah.android.library.model.LibraryModel;
import com.eldarex.sah.android.library.operation.Operation;
import com.eldarex.sah.android.library.operation.OperationFactory;
import com.eldarex.sah.android.signal.Signal;
import com.eldarex.sah.android.utils.concurrent.BackgroundExecutor;

import javax.inject.Inject;

/**
 * Usage tracking on or off, and sign out while signed in.
 */
public class SettingsFragment extends Fragment
{
    @Inject
    TrackerService _trackerService;
    @Inject
    LibraryModel _libraryModel;
    @Inject
    OperationFactory _operationFactory;
    @Inject
    BackgroundExecutor _executor;

    /**
     * Set in onCreateView, before any click can create an operation whose handler reads it.
     */
    private View _signOut;

    private final Signal.Handler<Operation<Void>> _signedOutHandler = new Signal.Handler<Operation<Void>>()
    {
        @Override
        public void onDispatch(Operation<Void> operation)
        {
            // The removed signal fires on the executor's thread, so the visibility change is
            // posted to the view's thread.
            _signOut.post(new Runnable()
            {
                @Override
                public void run()
                {
                    _signOut.setVisibility(_libraryModel.isSignedIn() ? View.VISIBLE : View.GONE);
                }
            });
        }
    };

    public SettingsFragment()
    {
        // Injecting in the constructor fills the fields before onCreateView uses them.
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        CheckBox usageTracking = (CheckBox) view.findViewById(R.id.settings_usage_tracking);
        // Set before the listener is attached, so the initial state is not written back to the
        // tracker service.
        usageTracking.setChecked(_trackerService.getTrackerEnabled());
        usageTracking.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked)
            {
                _trackerService.setTrackerEnabled(checked);
            }
        });
        _signOut = view.findViewById(R.id.settings_sign_out);
        // Hidden while signed out; the handler re-evaluates this after each sign-out operation is
        // removed.
        _signOut.setVisibility(_libraryModel.isSignedIn() ? View.VISIBLE : View.GONE);
        _signOut.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View button)
            {
                Operation<Void> signOut = _operationFactory.createSignOut();
                // Subscribed before start, so the dispatch cannot happen before the handler is in
                // place.
                signOut.getRemovedSignal().addOnce(_signedOutHandler);
                try
                {
                    signOut.start(_executor);
                }
                catch (Operation.DoubleStartException e)
                {
                    // A double start is only logged; the click then has no further effect.
                    DpsLog.e(DpsLogCategory.AUTHENTICATION, e);
                }
            }
        });
        return view;
    }
}
