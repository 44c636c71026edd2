/*
 * Tests InAppBrowserActivity. A browser_fragment holds a WebView, and that WebView loads the
 * address given in the intent's data. The page helper finds the WebView and checks that it sits in
 * the activity's browser container.
 */
package com.eldarex.sah.android;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.eldarex.sah.android.webview.InAppBrowserFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class InAppBrowserTest extends RunningApp
{
    private static WebView page(InAppBrowserActivity activity)
    {
        // The support library wraps the fragment's view in a frame of its own.
        ViewGroup frame = (ViewGroup) activity.getSupportFragmentManager().findFragmentByTag("browser_fragment").getView();
        // The frame's parent must be R.id.browser_container, which shows the fragment was added to
        // that container and not elsewhere.
        assertSame(activity.findViewById(R.id.browser_container), frame.getParent());
        return (WebView) frame.getChildAt(0);
    }

    @Test
    public void browserShowsTheAddressAndKeepsThePageThroughARecreation()
    {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InAppBrowserActivity.class)
                .setData(Uri.parse("file:///tmp/page.html"));
        ActivityController<InAppBrowserActivity> controller = Robolectric.buildActivity(InAppBrowserActivity.class, intent).setup();
        WebView page = page(controller.get());
        assertEquals("file:///tmp/page.html", shadowOf(page).getLastLoadedUrl());

        InAppBrowserFragment fragment = (InAppBrowserFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag("browser_fragment");
        InAppBrowserActivity before = controller.get();
        // recreate() destroys this activity and builds a new one from its saved state. The
        // assertions below require the same fragment object and the same WebView to come back,
        // without the page being loaded again.
        ActivityController<InAppBrowserActivity> again = controller.recreate();
        assertNotSame(before, again.get());
        assertSame(fragment, again.get().getSupportFragmentManager().findFragmentByTag("browser_fragment"));
        assertSame(page, page(again.get()));
        assertEquals("file:///tmp/page.html", shadowOf(page(again.get())).getLastLoadedUrl());
    }

    @Test
    public void browserWithoutAnAddressShowsAnEmptyPage()
    {
        InAppBrowserActivity activity = Robolectric.buildActivity(InAppBrowserActivity.class).setup().get();
        // With no data in the intent, nothing is loaded, so the last loaded URL stays null.
        assertNull(shadowOf(page(activity)).getLastLoadedUrl());
    }
}
