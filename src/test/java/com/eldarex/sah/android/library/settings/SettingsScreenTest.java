/*
 * Drives the settings screen under Robolectric for a signed-in account. It checks that the
 * usage-tracking checkbox switches the tracker service's enabled flag on and off, and that the
 * sign-out control signs the library out and then hides itself.
 */
package com.eldarex.sah.android.library.settings;

import android.view.View;
import android.widget.CheckBox;

import com.eldarex.sah.android.R;
import com.eldarex.sah.android.RunningApp;
import com.eldarex.sah.android.StandInServer;
import com.eldarex.sah.android.analytics.TrackerService;
import com.eldarex.sah.android.entitlement.EntitlementService;
import com.eldarex.sah.android.library.model.LibraryModel;

import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingsScreenTest extends RunningApp
{
    /**
     * As a JUnit rule, the server is set up before each test method and torn down after it.
     */
    @Rule
    public final StandInServer _server = new StandInServer();

    @Test
    public void settingsTurnTrackingAndSignOut() throws Exception
    {
        // Signing in before the activity is built lets the screen open with sign-out shown, which
        // the later VISIBLE assertion relies on.
        _graph.get(EntitlementService.class).signIn("reader@example.com", "secret");
        // setup() takes the activity through its lifecycle until it is resumed and visible, so its
        // views can be found and clicked.
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        CheckBox tracking = (CheckBox) activity.findViewById(R.id.settings_usage_tracking);
        final View signOut = activity.findViewById(R.id.settings_sign_out);
        // The box starts unchecked, so the first click must turn tracking on and the second must
        // turn it off.
        assertFalse(tracking.isChecked());

        tracking.performClick();
        // Reading the service rather than the checkbox checks that the click reached the tracker,
        // not just the view.
        assertTrue(_graph.get(TrackerService.class).getTrackerEnabled());
        tracking.performClick();
        assertFalse(_graph.get(TrackerService.class).getTrackerEnabled());

        assertEquals(View.VISIBLE, signOut.getVisibility());
        signOut.performClick();
        // The test does not assume sign-out is done when the click returns; it waits until the
        // button is hidden before it reads the model.
        waitFor(() -> signOut.getVisibility() == View.GONE);
        assertFalse(_graph.get(LibraryModel.class).isSignedIn());
        assertEquals(View.GONE, signOut.getVisibility());
    }
}
