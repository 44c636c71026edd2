/*
 * Tests signing in from LibraryActivity against the entitlement server that the _server rule runs.
 * typeAndSignIn fills in the authentication dialog, presses its button and waits until the status
 * message changes or the dialog closes. The tests cover the dialog's error messages, a sign-in
 * that has to wait for a library operation already running, and a server that cannot be reached.
 */
package com.eldarex.sah.android.auth;

import android.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eldarex.sah.android.LibraryActivity;
import com.eldarex.sah.android.R;
import com.eldarex.sah.android.RunningApp;
import com.eldarex.sah.android.StandInServer;
import com.eldarex.sah.android.entitlement.EntitlementService;
import com.eldarex.sah.android.library.model.LibraryModel;
import com.eldarex.sah.android.library.operation.Operation;
import com.eldarex.sah.android.model.PropertyChange;
import com.eldarex.sah.android.signal.Signal;
import com.eldarex.sah.android.utils.concurrent.BackgroundExecutor;

import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SignInTest extends RunningApp
{
    @Rule
    public final StandInServer _server = new StandInServer();

    private LibraryActivity _activity;

    private String typeAndSignIn(String username, String password) throws Exception
    {
        final View dialog = _activity.getFragmentManager().findFragmentByTag("authDialog").getView();
        ((EditText) dialog.findViewById(R.id.auth_username)).setText(username);
        ((EditText) dialog.findViewById(R.id.auth_password)).setText(password);
        final TextView message = (TextView) dialog.findViewById(R.id.auth_message);
        dialog.findViewById(R.id.auth_sign_in).performClick();
        // While the request is in progress, the message starts with "Signing". The wait ends when
        // that text is replaced, or when the dialog is gone after a sign-in that succeeded. The
        // current message is returned in both cases.
        waitFor(() -> !message.getText().toString().startsWith("Signing")
                || _activity.getFragmentManager().findFragmentByTag("authDialog") == null);
        return message.getText().toString();
    }

    @Test
    public void userSignsInFromTheDialogAfterAnEmptyFieldAndAWrongPassword() throws Exception
    {
        _activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        LibraryModel library = _graph.get(LibraryModel.class);
        final List<String> changes = new ArrayList<String>();
        library.getChangedSignal().add(new Signal.Handler<List<PropertyChange<LibraryModel>>>()
        {
            @Override
            public void onDispatch(List<PropertyChange<LibraryModel>> data)
            {
                // Only the name of the first change in each dispatch is recorded. This is enough
                // to see that isSignedIn changed.
                changes.add(data.get(0).getPropertyName());
            }
        });

        _activity.showAuthentication();
        // Asking twice must still leave a single AuthenticationFragment. The loop below counts
        // them.
        _activity.showAuthentication();
        int dialogs = 0;
        for (Fragment fragment : _activity.getFragmentManager().getFragments())
        {
            dialogs += fragment instanceof AuthenticationFragment ? 1 : 0;
        }
        assertEquals(1, dialogs);

        // An empty password is rejected in the dialog before any request is sent. The two refusals
        // that follow carry the reason the server gave.
        assertEquals("Enter your email address and password.", typeAndSignIn("reader@example.com", ""));
        assertEquals("Sign-in failed: Sign-in refused: InvalidPassword", typeAndSignIn("reader@example.com", "wrong"));
        assertEquals("Sign-in failed: Sign-in refused: UnknownUser", typeAndSignIn("nobody@example.com", "secret"));
        assertFalse(library.isSignedIn());

        typeAndSignIn("reader@example.com", "secret");
        assertNull(_activity.getFragmentManager().findFragmentByTag("authDialog"));
        assertTrue(library.isSignedIn());
        assertTrue(changes.contains("isSignedIn"));
        EntitlementService entitlementService = _graph.get(EntitlementService.class);
        assertEquals("reader@example.com", entitlementService.getUserName());
        // The test expects the server's token to be 32 characters long.
        assertEquals(32, entitlementService.getToken().length());
    }

    @Test
    public void signInWaitsForTheRunningOperationAndRetriesOnceItIsRemoved() throws Exception
    {
        _activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        final LibraryModel library = _graph.get(LibraryModel.class);
        final CountDownLatch release = new CountDownLatch(1);
        // This operation blocks on the latch until the test releases it. Because its owner is the
        // library, it stands for work already running on the library.
        Operation<Void> running = new Operation<Void>(true)
        {
            @Override
            protected void doWork() throws Throwable
            {
                release.await();
            }
        };
        running.setOwner(library);
        running.start(_graph.get(BackgroundExecutor.class));

        // While that operation runs, signIn returns null and does not sign in. After countDown,
        // waitFor polls the main loop until the sign-in that waited has gone through.
        assertNull(_activity.signIn("reader@example.com", "secret"));
        assertFalse(library.isSignedIn());
        release.countDown();
        waitFor(library::isSignedIn);
        assertTrue(library.isSignedIn());
    }

    @Test
    public void unreachableServerIsToldInTheDialog() throws Exception
    {
        // Stopping the server before the activity is built means every request fails to connect.
        // The dialog then shows the unreachable message.
        _server.stop();
        _activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        _activity.showAuthentication();
        assertEquals("Sign-in failed: The sign-in server could not be reached.",
                typeAndSignIn("reader@example.com", "secret"));
    }
}
