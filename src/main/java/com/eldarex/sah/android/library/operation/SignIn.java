/*
 * Passes the stored credentials to the authentication provider on a background thread, with the
 * injected library model as owner.
 */
package com.eldarex.sah.android.library.operation;

import com.eldarex.sah.android.auth.AuthenticationProvider;
import com.eldarex.sah.android.library.model.LibraryModel;

import javax.inject.Inject;

/**
 * Signs in through the application's authentication provider; a state-changing operation.
 */
public class SignIn extends Operation<Void>
{
    @Inject
    AuthenticationProvider _authenticationProvider;
    @Inject
    LibraryModel _libraryModel;

    private String _username;
    private String _password;

    @Inject
    SignIn()
    {
        super(true);
    }

    /**
     * OperationFactory calls this after postConstruct and before the operation is started.
     */
    void setCredentials(String username, String password)
    {
        _username = username;
        _password = password;
    }

    @Override
    public void postConstruct()
    {
        super.postConstruct();
        // Set here rather than in the constructor, because _libraryModel is only injected after
        // construction.
        setOwner(_libraryModel);
    }

    @Override
    protected void doWork() throws Throwable
    {
        // Any exception from the provider becomes the operation's throwable.
        _authenticationProvider.signIn(_username, _password);
    }
}
