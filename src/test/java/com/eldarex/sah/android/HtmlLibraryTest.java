/*
 * Tests the HTML library page of the launcher in Robolectric, with the entitlement server from
 * StandInServer running for each test. startHtmlLibrary makes LibraryActivity treat the bundled
 * library as present and then picks up the page's WebView and the JavaScript bridge on it. Tests
 * call the bridge with JSON requests, as the page's script would. They then read what the app
 * pushed back, which is the last script it evaluated in the page, a document.dispatchEvent of a
 * CustomEvent. The main looper is idled after each step, because the app posts its replies to the
 * main thread.
 */
package com.eldarex.sah.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.eldarex.sah.android.analytics.AnalyticsBackEnd;
import com.eldarex.sah.android.analytics.TrackerService;
import com.eldarex.sah.android.auth.AuthenticationFragment;
import com.eldarex.sah.android.entitlement.EntitlementService;
import com.eldarex.sah.android.jsapi.JsApiMediator;
import com.eldarex.sah.android.library.HtmlLibraryView;
import com.eldarex.sah.android.library.settings.SettingsActivity;
import com.eldarex.sah.android.utils.AssetUtils;
import com.eldarex.sah.android.webview.DpsWebViewJavascriptInterface;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HtmlLibraryTest extends RunningApp
{
    @Rule
    public final StandInServer _server = new StandInServer();

    /**
     * Set by startHtmlLibrary; each test starts the library itself, and one test starts it twice
     * and keeps only the second activity.
     */
    private LibraryActivity _activity;
    private WebView _page;
    private DpsWebViewJavascriptInterface _bridge;

    /**
     * Starts the launcher as when the publisher ships the HTML library page.
     */
    private void startHtmlLibrary()
    {
        ActivityController<LibraryActivity> controller = Robolectric.buildActivity(LibraryActivity.class);
        // The AssetUtils override must go in before setup(), because the choice between the HTML
        // library and the native one is made while the activity is being created.
        controller.get()._assetUtils = new AssetUtils(MainApplication.getAppContext())
        {
            @Override
            public boolean isHtmlLibraryAvailable()
            {
                return true;
            }
        };
        _activity = controller.setup().get();
        // Runs the posted fragment transactions, so the library fragment and its view exist before
        // they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        _page = (WebView) _activity.getFragmentManager().findFragmentByTag("libraryFragmentTag").getView();
        // The bridge is the object the fragment registered under
        // JsApiMediator.JAVASCRIPT_INTERFACE, so calling it here takes the same path as a call
        // from the page's script.
        _bridge = (DpsWebViewJavascriptInterface) shadowOf(_page).getJavascriptInterface(JsApiMediator.JAVASCRIPT_INTERFACE);
    }

    /**
     * Parses the detail of the last event pushed to the page. For example,
     * document.dispatchEvent(new CustomEvent("LibraryAPIActions", {detail: {"update":{}}})); gives
     * {"detail": {"update":{}}}. The 9 skips the "{detail: " prefix, and the part up to the last
     * "}));" is what remains. The event type must match, or the assertion fails and shows the
     * script.
     */
    private JSONObject lastEvent(String type) throws Exception
    {
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf(_page).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("document.dispatchEvent(new CustomEvent(\"" + type + "\""));
        return new JSONObject("{\"detail\": " + script.substring(script.indexOf("{detail: ") + 9, script.lastIndexOf("}));")) + "}");
    }

    /**
     * Runs the main loop and counts the events of the type that reach the page.
     */
    private int eventsReachingThePage(String type)
    {
        int count = 0;
        // Evaluating an empty script clears the last evaluated script, so an event that was pushed
        // earlier is not counted again.
        _page.evaluateJavascript("", null);
        // Running one task at a time lets each push be seen on its own. Two pushes in one pass of
        // idle() would leave only the last one visible.
        while (!shadowOf(Looper.getMainLooper()).isIdle())
        {
            shadowOf(Looper.getMainLooper()).runOneTask();
            if (shadowOf(_page).getLastEvaluatedJavascript().contains(type))
            {
                count++;
                // Clears the script again after a match, so the next push of the same type counts
                // once more.
                _page.evaluateJavascript("", null);
            }
        }
        return count;
    }

    private void call(String json)
    {
        _bridge.call(json);
        // Idling runs whatever work the call posted to the main thread, so its result is ready for
        // the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void libraryPageGetsItsServicesThroughTheBridge() throws Exception
    {
        startHtmlLibrary();
        assertTrue(_activity.getFragmentManager().findFragmentByTag("libraryFragmentTag") instanceof HtmlLibraryFragment);
        assertTrue(_page instanceof HtmlLibraryView);
        assertEquals("file:///android_asset/library/index.html", shadowOf(_page).getLastLoadedUrl());

        // ready() makes the app send LibraryAPIReady, with one entry per service. Each entry is
        // keyed by "path" and carries the service's starting state under "update".
        _bridge.ready();
        JSONArray inits = lastEvent("LibraryAPIReady").getJSONArray("detail");
        Map<String, JSONObject> byPath = new HashMap<String, JSONObject>();
        for (int i = 0; i < inits.length(); i++)
        {
            byPath.put(inits.getJSONObject(i).getString("path"), inits.getJSONObject(i));
        }
        // Eight distinct paths are expected. A duplicate path would collapse in the map and make
        // this count fail.
        assertEquals(8, byPath.size());
        assertTrue(byPath.containsKey("libraryService"));
        assertFalse(byPath.get("settingsService").getJSONObject("update").getJSONObject("analytics")
                .getJSONObject("update").getBoolean("isEnabled"));
        assertFalse(byPath.get("authenticationService").getJSONObject("update").getBoolean("isUserAuthenticated"));
        assertEquals("32.5.6", byPath.get("configurationService").getJSONObject("update").getString("adobeApplicationVersion"));
        assertFalse(byPath.get("deviceService").getJSONObject("update").getBoolean("isPurchasingEnabled"));

        // Tracking: events reach the back end only while it is on; a change is pushed to the page.
        java.lang.reflect.Field backEndField = TrackerService.class.getDeclaredField("_backEnd");
        backEndField.setAccessible(true);
        AnalyticsBackEnd backEnd = (AnalyticsBackEnd) backEndField.get(_graph.get(TrackerService.class));
        String purchase = "{\"path\": \"analyticsService\", \"method\": \"%s\", \"event\": {\"analyticsEvent\": \"%s\", "
                + "\"variables\": {\"productId\": \"p1\", \"entitlementCategory\": \"subscription\", \"customVariable10\": \"c10\"}}}";
        // Tracking starts off, as the settings entry above shows, so this purchase start must not
        // reach the back end.
        call(String.format(purchase, "trackPurchaseStart", ""));
        assertEquals(0, backEnd.getEvents().size());
        _graph.get(TrackerService.class).setTrackerEnabled(true);
        // Turning tracking on in the app pushes the new analytics setting to the page on its own,
        // nested as settingsService > analytics > isEnabled.
        assertEquals("{\"path\":\"settingsService\",\"update\":{\"analytics\":{\"update\":{\"isEnabled\":true}}}}",
                lastEvent("LibraryAPIActions").getJSONObject("detail").toString());
        call(String.format(purchase, "trackPurchaseStart", ""));
        call(String.format(purchase, "trackPurchaseComplete", ""));
        call(String.format(purchase, "trackCustomEvent", "customEvent10"));
        call(String.format(purchase, "trackCustomEvent", "customEvent11"));
        call("{\"path\": \"analyticsService\", \"event\": {\"variables\": {}}}");
        call(String.format(purchase, "unknownMethod", ""));
        // Six calls were made but only three are expected: the purchase start, the purchase
        // complete and customEvent10. customEvent11, the request without a method and the unknown
        // method add nothing.
        assertEquals(3, backEnd.getEvents().size());
        assertTrue(backEnd.getEvents().get(0).startsWith("FOLIO_PURCHASE_START {purchaseType=SUBSCRIPTION, productId=p1"));
        assertTrue(backEnd.getEvents().get(1).startsWith("FOLIO_PURCHASE_COMPLETE"));
        assertTrue(backEnd.getEvents().get(2).startsWith("CUSTOM_EVENT10"));
        // The extra variables from the request are passed along with the event, so
        // customVariable10=c10 ends up in the recorded text.
        assertTrue(backEnd.getEvents().get(2).endsWith("customVariable10=c10}"));

        // Configuration: canOpenURL answers with the same callbackId, and not at all without one.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registers an activity for viewing this https address, so the package manager reports
        // that it can be opened. No activity is registered for the mailto address, so that one is
        // answered with false.
        shadowOf(_activity.getPackageManager()).addResolveInfoForIntent(view, browser);
        call("{\"path\": \"configurationService\", \"method\": \"canOpenURL\", \"url\": \"https://example.com/\", \"callbackId\": \"7\"}");
        assertEquals("{\"update\":{\"callbackId\":\"7\",\"urlCanBeOpened\":true}}", lastEvent("LibraryAPIActions").getJSONObject("detail").toString());
        call("{\"path\": \"configurationService\", \"method\": \"canOpenURL\", \"url\": \"mailto:x@y\", \"callbackId\": \"8\"}");
        assertEquals("{\"update\":{\"callbackId\":\"8\",\"urlCanBeOpened\":false}}", lastEvent("LibraryAPIActions").getJSONObject("detail").toString());
        call("{\"path\": \"configurationService\", \"method\": \"canOpenURL\", \"url\": \"https://example.com/\"}");
        // A request without a callbackId gets no answer, so the last event is still the reply to
        // callback 8.
        assertTrue(lastEvent("LibraryAPIActions").toString().contains("\"callbackId\":\"8\""));

        // Device: a network change is pushed.
        shadowOf((ConnectivityManager) _activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        _activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals("{\"update\":{\"networkType\":\"UNKNOWN\",\"isOnline\":false}}", lastEvent("LibraryAPIActions").getJSONObject("detail").toString());
    }

    @Test
    public void aSecondReadyStillGivesOneUpdatePerChange() throws Exception
    {
        startHtmlLibrary();
        _bridge.ready();
        // A second ready() must not register the services a second time. Otherwise a single
        // network change would reach the page twice, and the count would be 2.
        _bridge.ready();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf((ConnectivityManager) _activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        _activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(1, eventsReachingThePage("LibraryAPIActions"));
    }

    @Test
    public void pageOpensTheSignInDialogAndTheSettingsScreen() throws Exception
    {
        startHtmlLibrary();
        _bridge.ready();
        call("{\"path\": \"authenticationService\", \"method\": \"displaySignIn\"}");
        // displaySignIn shows the authentication fragment under the tag "authDialog". It is
        // dismissed so that the sign-in below is made directly through EntitlementService.
        assertNotNull(_activity.getFragmentManager().findFragmentByTag("authDialog"));
        ((AuthenticationFragment) _activity.getFragmentManager().findFragmentByTag("authDialog")).dismiss();

        EntitlementService entitlementService = _graph.get(EntitlementService.class);
        // The sign-in goes to the server that the _server rule runs. Its result is pushed to the
        // page as an authenticationService update with the user name and token.
        entitlementService.signIn("reader@example.com", "secret");
        JSONObject token = lastEvent("LibraryAPIActions").getJSONObject("detail").getJSONObject("update");
        assertTrue(token.getBoolean("isUserAuthenticated"));
        assertEquals("reader@example.com", token.getString("userName"));
        assertEquals(entitlementService.getToken(), token.getString("token"));
        shadowOf(Looper.getMainLooper()).idle();
        call("{\"path\": \"authenticationService\", \"method\": \"displaySignIn\"}");
        // Once the user is signed in, displaySignIn adds no dialog.
        assertNull("signed in: no dialog", _activity.getFragmentManager().findFragmentByTag("authDialog"));

        call("{\"path\": \"settingsService\", \"method\": \"displaySettingsDialog\"}");
        assertEquals(SettingsActivity.class.getName(), shadowOf(_activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void promptAsksOnceAndItsAnswerTurnsTrackingOn() throws Exception
    {
        startHtmlLibrary();
        // Starting the library opens an alert that asks about tracking. Its positive button turns
        // the tracker on.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(prompt);
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(_graph.get(TrackerService.class).getTrackerEnabled());

        // reset() clears the last dialog that was recorded. The second start therefore leaves null
        // if the app does not ask again, since the answer was kept in the same graph.
        ShadowAlertDialog.reset();
        startHtmlLibrary();
        assertNull("answered: not asked again", ShadowAlertDialog.getLatestAlertDialog());
    }
}
