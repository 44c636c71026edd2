/*
 * Checks LibraryActivity's native library screen. Stored Folios appear as rows of covers in
 * CoverGridView, with column counts set by width and orientation, and CoverAdapter groups folios
 * into rows. The tests also cover handlers registered on the LibraryModel changed signal and the
 * entitlement banner's visibility across sign-in and logout. folios() creates the test data,
 * layOut forces a measure and layout at a given pixel width, and row() asks the adapter for one
 * row view.
 */
package com.eldarex.sah.android.library;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldarex.sah.android.LibraryActivity;
import com.eldarex.sah.android.RunningApp;
import com.eldarex.sah.android.NativeLibraryFragment;
import com.eldarex.sah.android.R;
import com.eldarex.sah.android.StandInServer;
import com.eldarex.sah.android.entitlement.EntitlementService;
import com.eldarex.sah.android.folioview.FolioActivity;
import com.eldarex.sah.android.library.model.LibraryModel;
import com.eldarex.sah.android.library.model.LibraryViewModel;
import com.eldarex.sah.android.library.preview.FolioPreviewProvider;
import com.eldarex.sah.android.model.Folio;
import com.eldarex.sah.android.signal.Signal;
import com.eldarex.sah.android.utils.ModificationKey;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LibraryScreenTest extends RunningApp
{
    /**
     * A JUnit rule that runs around every test in the class.
     */
    @Rule
    public final StandInServer _server = new StandInServer();


    /**
     * Creates ids folio1..folioN titled "Issue N", each with a cover uri built from N. Only folio2
     * is not viewable. With persist false, the folios reach only the caller, as the adapter test
     * needs.
     */
    private static List<Folio> folios(int count, boolean persist) throws Exception
    {
        ModificationKey key = new ModificationKey();
        List<Folio> folios = new ArrayList<Folio>();
        for (int i = 1; i <= count; i++)
        {
            Folio folio = new Folio(key);
            folio.setId(key, "folio" + i);
            folio.setTitle(key, "Issue " + i);
            folio.setViewable(key, i != 2);
            folio.setPreviewImageUrl(key, "file:///covers/" + i + ".png");
            if (persist)
            {
                folio.persist();
            }
            folios.add(folio);
        }
        return folios;
    }

    private static LibraryActivity startLibrary()
    {
        LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static CoverGridView layOut(LibraryActivity activity, int widthPx)
    {
        CoverGridView grid = (CoverGridView) activity.findViewById(R.id.cover_grid);
        // The width is exact and the height is a fixed 2000 px, so the column count can depend
        // only on the width given.
        grid.measure(View.MeasureSpec.makeMeasureSpec(widthPx, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, widthPx, 2000);
        return grid;
    }

    private static CoverGroup row(CoverGridView grid, int row)
    {
        // Adds the header count so that row 0 is the first row of covers, not a header.
        return (CoverGroup) grid.getAdapter().getView(grid.getHeaderViewsCount() + row, null, grid);
    }

    @Test
    public void launcherShowsTheStoredFoliosAndATapOpensAViewableOne() throws Exception
    {
        folios(3, true);
        LibraryActivity activity = startLibrary();
        assertTrue(activity.getFragmentManager().findFragmentByTag("libraryFragmentTag") instanceof NativeLibraryFragment);

        // Converts dp to px with xdpi / 160. A 400 dp portrait width falls in the 300–511 dp band,
        // which gives 2 columns.
        float dp = activity.getResources().getDisplayMetrics().xdpi / 160f;
        CoverGroup first = row(layOut(activity, (int) (400 * dp)), 0);
        assertEquals(2, first.getNumColumns());
        CoverView cover = first.getCoverView(0);
        assertEquals("Issue 1", ((TextView) cover.getChildAt(1)).getText().toString());
        // Only the start of the loader's uri for the cover image is compared.
        assertTrue(ImageLoader.getInstance().getLoadingUriForView((ImageView) cover.getChildAt(0))
                .startsWith("file:///covers/1.png"));

        cover.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FolioActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("folio1", started.getStringExtra("folioId"));

        // folio2 is not viewable, so tapping its cover starts nothing.
        first.getCoverView(1).performClick();
        assertNull("folio2 is not viewable", shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void columnCountsFollowTheWidthAtTheBounds() throws Exception
    {
        folios(1, true);
        LibraryActivity activity = startLibrary();
        float dp = activity.getResources().getDisplayMetrics().xdpi / 160f;
        // Each pair is {width in dp, expected columns}, taken on both sides of each bound, such as
        // 299 → 1 and 300 → 2. Rounding up keeps the pixel width from falling below the dp bound.
        int[][] portrait = {{299, 1}, {300, 2}, {511, 2}, {512, 3}, {1023, 3}, {1024, 4}};
        for (int[] bound : portrait)
        {
            assertEquals("portrait " + bound[0] + "dp", bound[1],
                    row(layOut(activity, (int) Math.ceil(bound[0] * dp)), 0).getNumColumns());
        }
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeColumnCountsFollowTheWidthAtTheBounds() throws Exception
    {
        folios(1, true);
        LibraryActivity activity = startLibrary();
        float dp = activity.getResources().getDisplayMetrics().xdpi / 160f;
        // Landscape has its own bands, from 2 columns below 400 dp up to 6 columns at 1024 dp.
        int[][] landscape = {{399, 2}, {400, 3}, {499, 3}, {500, 4}, {699, 4}, {700, 5}, {1023, 5}, {1024, 6}};
        for (int[] bound : landscape)
        {
            assertEquals("landscape " + bound[0] + "dp", bound[1],
                    row(layOut(activity, (int) Math.ceil(bound[0] * dp)), 0).getNumColumns());
        }
    }

    @Test
    public void sevenFoliosInThreeColumnsMakeThreeRowsTheLastWithOneCover() throws Exception
    {
        LibraryActivity activity = startLibrary();
        List<Folio> folios = folios(7, false);
        CoverAdapter adapter = new CoverAdapter(activity, _graph.get(LibraryViewModel.class),
                _graph.get(FolioPreviewProvider.class), folios);
        // Seven folios in 3 columns make ceil(7/3) = 3 rows. Row 2 holds only the seventh folio;
        // its second slot shows an empty title and its third is invisible.
        adapter.setNumColumns(3);
        assertEquals(3, adapter.getCount());
        assertEquals(folios.subList(6, 7), adapter.getItem(2));
        CoverGroup last = (CoverGroup) adapter.getView(2, null, null);
        assertEquals("Issue 7", ((TextView) last.getCoverView(0).getChildAt(1)).getText().toString());
        assertEquals("", ((TextView) last.getCoverView(1).getChildAt(1)).getText().toString());
        assertEquals(View.INVISIBLE, last.getCoverView(2).getVisibility());
    }

    @Test
    public void aClosedOrTurnedLibraryLeavesNoHandlerOnTheModel() throws Exception
    {
        // Reads Signal's private handler map by reflection to count the handlers on the model's
        // changed signal.
        Field handlers = Signal.class.getDeclaredField("_handlers");
        handlers.setAccessible(true);
        Map<?, ?> onModel = (Map<?, ?>) handlers.get(_graph.get(LibraryModel.class).getChangedSignal());
        ActivityController<LibraryActivity> library = Robolectric.buildActivity(LibraryActivity.class).setup();
        int shown = onModel.size();
        // Recreating leaves the count unchanged, and destroying the screen removes exactly one
        // handler.
        library.recreate();
        assertEquals(shown, onModel.size());
        library.pause().stop().destroy();
        assertEquals(shown - 1, onModel.size());
    }

    @Test
    public void bannerShowsSignedOutAndTurnsWithSignInWhenAutoHidden() throws Exception
    {
        LibraryActivity activity = startLibrary();
        CoverGridView grid = (CoverGridView) activity.findViewById(R.id.cover_grid);
        View banner = activity.findViewById(R.id.entitlement_banner);
        // The banner shows while signed out.
        assertEquals(View.VISIBLE, banner.getVisibility());

        EntitlementService entitlementService = _graph.get(EntitlementService.class);
        // Idling runs the posted banner update before each check.
        entitlementService.signIn("reader@example.com", "secret");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("auto-hide is off in the settings", View.VISIBLE, banner.getVisibility());

        // Auto-hide is switched on by reflection, and a fresh logout and sign-in then hide the
        // banner (GONE); logging out shows it again.
        Field autoHide = CoverGridView.class.getDeclaredField("_bannerAutoHide");
        autoHide.setAccessible(true);
        autoHide.set(grid, Boolean.TRUE);
        entitlementService.logout();
        entitlementService.signIn("reader@example.com", "secret");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());

        entitlementService.logout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }
}
