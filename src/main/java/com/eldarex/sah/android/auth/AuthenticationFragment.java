/*
 * A sign-in dialog. Its click listener checks the two fields, shows a progress message and asks
 * the host activity, which must implement ISignInHandler, for a SignIn operation. Two handlers
 * then react through View.post on the message view, which runs their UI work on the main thread.
 * One closes the dialog when the provider signals a sign-in. The other shows the failure text when
 * the operation ends with a throwable. The provider handler is added in onCreateView and removed
 * in onDestroyView, so those two must stay paired.
 */
package com.eldarex.sah.android.auth;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.eldarex.sah.android.MainApplication;
import com.eldarex.sah.android.R;
import com.eldarex.sah.android.library.operation.Operation;
import com.eldarex.sah.android.library.operation.SignIn;
import com.eldarex.sah.android.signal.Signal;

import javax.inject.Inject;

/**
 * Asks for a user name and password and signs in through the activity's ISignInHandler; closes once
 * signed in, and says when a field is empty or the sign-in failed.
 */
public class AuthenticationFragment extends DialogFragment
{
    @Inject
    AuthenticationProvider _authenticationProvider;

    private TextView _message;

    private final Signal.Handler<Boolean> _authenticationChangedHandler = new Signal.Handler<Boolean>()
    {
        @Override
        public void onDispatch(final Boolean authenticated)
        {
            // _message is null until onCreateView has run; a false value, meaning signed out, is
            // ignored.
            if (authenticated && _message != null)
            {
                _message.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // dismissAllowingStateLoss lets the dialog close even after the activity
                        // has saved its state.
                        dismissAllowingStateLoss();
                    }
                });
            }
        }
    };

    private final Signal.Handler<Operation<Void>> _signInDoneHandler = new Signal.Handler<Operation<Void>>()
    {
        @Override
        public void onDispatch(Operation<Void> operation)
        {
            final Throwable throwable = operation.getThrowable();
            // A successful operation has no throwable and changes nothing here; closing on success
            // is left to the authentication handler.
            if (throwable != null && _message != null)
            {
                _message.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The throwable's message is passed as the format argument of auth_failed.
                        _message.setText(getString(R.string.auth_failed, throwable.getMessage()));
                    }
                });
            }
        }
    };

    public AuthenticationFragment()
    {
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        getDialog().setTitle(R.string.auth_title);
        View view = inflater.inflate(R.layout.fragment_authentication, container, false);
        final EditText username = (EditText) view.findViewById(R.id.auth_username);
        final EditText password = (EditText) view.findViewById(R.id.auth_password);
        _message = (TextView) view.findViewById(R.id.auth_message);
        _authenticationProvider.getAuthenticationChangedSignal().add(_authenticationChangedHandler);
        view.findViewById(R.id.auth_sign_in).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View button)
            {
                // Only the user name is trimmed; the password is taken as typed, spaces included.
                String name = username.getText().toString().trim();
                String secret = password.getText().toString();
                if (name.isEmpty() || secret.isEmpty())
                {
                    _message.setText(R.string.auth_fields_empty);
                    return;
                }
                _message.setText(R.string.auth_signing_in);
                // The cast throws ClassCastException when the host activity does not implement
                // ISignInHandler.
                SignIn operation = ((ISignInHandler) getActivity()).signIn(name, secret);
                if (operation != null)
                {
                    operation.getWorkDoneSignal().addOnce(_signInDoneHandler);
                    if (operation.getThrowable() != null)
                    {
                        // It failed before the handler was added.
                        _signInDoneHandler.onDispatch(operation);
                    }
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView()
    {
        // Removing the handler stops the provider's signal from reaching this fragment once its
        // view is gone; onCreateView adds it again when the view is recreated.
        _authenticationProvider.getAuthenticationChangedSignal().remove(_authenticationChangedHandler);
        super.onDestroyView();
    }
}
