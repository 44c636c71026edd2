/*
 * Drives FolioActivity under Robolectric. Each test opens a folio in one of two ways: from a
 * directory that the helpers write into a temporary folder (extra "folio_dir"), or from a Folio
 * stored in the library (extra "folioId"). The helpers build the activity and drain the main
 * looper so that posted work has run before the assertions. The tests cover tapping the HUD on and
 * off, moving through the contents drawer and the go-back item, saving the position on pause, and
 * the cases that finish the reader. They also cover the parse order under right binding, storage
 * being unmounted and recreation after a turn. shownTitle and menuItem reach views by child index
 * or framework id, so they depend on the reader's view structure.
 */
package com.eldarex.sah.android.folioview;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.TextView;

import com.eldarex.sah.android.LibraryActivity;
import com.eldarex.sah.android.MainApplication;
import com.eldarex.sah.android.R;
import com.eldarex.sah.android.RunningApp;
import com.eldarex.sah.android.folioview.view.FolioDrawerLayout;
import com.eldarex.sah.android.library.model.LibraryModel;
import com.eldarex.sah.android.model.Folio;
import com.eldarex.sah.android.persistence.PersistenceManager;
import com.eldarex.sah.android.utils.ModificationKey;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReaderTest extends RunningApp
{
    /**
     * Each test gets fresh directories, removed afterwards, so one test's folio files never reach
     * another.
     */
    @Rule
    public final TemporaryFolder _folders = new TemporaryFolder();

    /**
     * Only a1 has a tile, and its asset is the one the helpers write; a2 and a3 have none. The
     * titles are what shownTitle reads back, and they sit at contents positions 0, 1 and 2.
     */
    private static final String ARTICLES = "<article id=\"a1\" title=\"First\"><tile type=\"raster\" src=\"a1.png\"/></article>"
            + "<article id=\"a2\" title=\"Second\"/><article id=\"a3\" title=\"Third\"/>";

    /**
     * Writes a folio with id "f1" and format 1.7, plus a fake a1.png. The attributes are spliced
     * into the root tag, as in binding="right" or orientations="".
     */
    private File folio(String attributes, String articles) throws IOException
    {
        File dir = _folders.newFolder();
        write(new File(dir, "a1.png"), "not really an image");
        write(new File(dir, "Folio.xml"), "<folio id=\"f1\" version=\"1.7\" " + attributes + ">" + articles + "</folio>");
        return dir;
    }

    private static void write(File file, String text) throws IOException
    {
        try (FileOutputStream output = new FileOutputStream(file))
        {
            // The charset is explicit so the written bytes do not depend on the platform default.
            output.write(text.getBytes("UTF-8"));
        }
    }

    private static ActivityController<FolioActivity> open(Intent intent)
    {
        // setup() takes the activity through creation to a resumed, visible state, and idling then
        // runs whatever it posted to the main looper.
        ActivityController<FolioActivity> controller = Robolectric.buildActivity(FolioActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static FolioActivity create(Intent intent)
    {
        // Runs only onCreate, with no idling. Tests use this for refusals that must already be
        // decided when isFinishing is checked straight after creation.
        return Robolectric.buildActivity(FolioActivity.class, intent).create().get();
    }

    private static Intent folioDir(File dir)
    {
        return new Intent(RuntimeEnvironment.getApplication(), FolioActivity.class).putExtra("folio_dir", dir.getPath());
    }

    private static String shownTitle(FolioActivity activity)
    {
        // Assumes that the content root's first child is the drawer, that the drawer's first child
        // holds the page, and that the page's first child is the title TextView. Changing that
        // nesting breaks these casts.
        FolioDrawerLayout drawer = (FolioDrawerLayout) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        android.view.ViewGroup page = (android.view.ViewGroup) ((android.view.ViewGroup) drawer.getChildAt(0)).getChildAt(0);
        return ((TextView) page.getChildAt(0)).getText().toString();
    }

    private static android.view.MenuItem menuItem(FolioActivity activity, int id)
    {
        // The menu is read from the window's framework action-bar Toolbar, found by the platform
        // "action_bar" id. findItem gives null for an item removed from the menu.
        int actionBar = android.content.res.Resources.getSystem().getIdentifier("action_bar", "id", "android");
        return ((android.widget.Toolbar) activity.getWindow().getDecorView().findViewById(actionBar)).getMenu().findItem(id);
    }

    /**
     * Taps the middle of the screen, delivered as Android delivers it: into the view tree first.
     */
    private static void tap(FolioActivity activity)
    {
        // Down and up come 10 ms apart at the same point. Idling for 50 ms past the double-tap
        // timeout lets a gesture detector's delayed single-tap confirmation run before the test
        // checks the HUD.
        long now = SystemClock.uptimeMillis();
        View screen = activity.getWindow().getDecorView();
        float x = screen.getWidth() / 2f, y = screen.getHeight() / 2f;
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50));
    }

    @Test
    public void folioDirectoryOpensWithHudContentsAndBackItem() throws Exception
    {
        FolioActivity activity = open(folioDir(folio("", ARTICLES))).get();
        assertFalse(activity.isFinishing());
        assertEquals("First", shownTitle(activity));
        assertFalse("the HUD is hidden at start", activity.getActionBar().isShowing());
        // Two taps: the first shows the action bar and the second hides it again.
        tap(activity);
        assertTrue(activity.getActionBar().isShowing());
        tap(activity);
        assertFalse(activity.getActionBar().isShowing());

        FolioDrawerLayout drawer = (FolioDrawerLayout) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The contents item opens the drawer on the left, and a menu key press closes it while it
        // is open.
        shadowOf(activity).clickMenuItem(R.id.menu_toc);
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));

        // Before any jump the go-back item exists but is hidden, while the about item has been
        // taken out of the menu entirely.
        assertFalse(menuItem(activity, R.id.menu_go_back).isVisible());
        assertNull("the about item is removed", menuItem(activity, R.id.menu_about));
        ListView contents = (ListView) drawer.getChildAt(1);
        // The drawer's second child is the contents list. Picking position 2 jumps to "Third",
        // closes the drawer and reveals go-back.
        contents.performItemClick(contents.getChildAt(2), 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Third", shownTitle(activity));
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
        assertTrue(menuItem(activity, R.id.menu_go_back).isVisible());

        // Going back returns to the article shown before the jump and hides the item again.
        shadowOf(activity).clickMenuItem(R.id.menu_go_back);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("First", shownTitle(activity));
        assertFalse(menuItem(activity, R.id.menu_go_back).isVisible());

        // The home item starts the library screen and finishes the reader.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(LibraryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pausingPersistsTheFolioWithItsPosition() throws Exception
    {
        ActivityController<FolioActivity> controller = open(folioDir(folio("", ARTICLES)));
        FolioDrawerLayout drawer = (FolioDrawerLayout) ((android.view.ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        ListView contents = (ListView) drawer.getChildAt(1);
        // Position 1 is "Second", which is the focus index the saved folio must carry.
        contents.performItemClick(contents.getChildAt(1), 1, 1);
        controller.pause();
        final PersistenceManager persistence = _graph.get(PersistenceManager.class);
        // Polls the store rather than reading it once, since the test does not assume that the
        // save has finished when pause() returns.
        waitFor(() -> !persistence.loadFolios(new ModificationKey()).isEmpty());
        Folio stored = persistence.loadFolios(new ModificationKey()).get(0);
        assertEquals("f1", stored.getId());
        assertEquals(1, stored.getScrollPosition().getFocusIndex());
    }

    /**
     * Stores an installed, viewable library folio "f1" whose file, of the given format version and
     * with its own id, is in root/issue1, and opens it.
     */
    private static ActivityController<FolioActivity> openLibraryFolio(File root, String volumeId, int focusIndex,
            String version) throws Exception
    {
        File folder = new File(root, "issue1");
        folder.mkdirs();
        // The file's own id differs from the library's "f1"; the test on the installed folio
        // checks that the library id is kept. The tile source is rewritten to "../a1.png" because
        // the image is written one level up, directly in root.
        write(new File(folder, "Folio.xml"), "<folio id=\"fall-2024\" version=\"" + version + "\">" + ARTICLES.replace(" src=\"a1.png\"", " src=\"../a1.png\"") + "</folio>");
        write(new File(root, "a1.png"), "x");
        // One key is used for every setter on this folio.
        ModificationKey key = new ModificationKey();
        Folio folio = new Folio(key);
        folio.setId(key, "f1");
        folio.setInstalled(key, true);
        folio.setViewable(key, true);
        // Callers pair the volume id with root: "internal" with the app files dir and "external"
        // with the external files dir.
        folio.setVolumeId(key, volumeId);
        folio.setLocalStorageId(key, "issue1");
        // The stored focus index picks the first article shown; for example, 1 opens on "Second".
        folio.setScrollPosition(new com.eldarex.sah.android.model.ScrollPosition(focusIndex));
        folio.persist();
        return open(new Intent(RuntimeEnvironment.getApplication(), FolioActivity.class).putExtra("folioId", "f1"));
    }

    @Test
    public void installedLibraryFolioReadsItsArticlesFromItsFolder() throws Exception
    {
        // Focus index 1 opens on the second article, "Second".
        FolioActivity activity = openLibraryFolio(MainApplication.getAppContext().getFilesDir(), "internal", 1, "1.7").get();
        assertFalse(activity.isFinishing());
        assertEquals("Second", shownTitle(activity));
        Folio folio = _graph.get(LibraryModel.class).getFolios().get("f1");
        // All three articles from the file end up on the library model's folio.
        assertEquals(3, folio.getArticles().size());
        assertEquals("the library's id stays", "f1", folio.getId());
    }

    @Test
    public void libraryFolioWhoseFileIsRefusedToastsAndFinishes() throws Exception
    {
        // Format 1.5 is refused. The reader finishes only after opening, so the test waits for it
        // and then reads the toast.
        FolioActivity activity = openLibraryFolio(MainApplication.getAppContext().getFilesDir(), "internal", 0, "1.5").get();
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("Unable to open this folio.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void foliosThatCannotBeShownFinishTheReader() throws Exception
    {
        // Each of these cases finishes during onCreate: no extras, an empty directory, XML left
        // unclosed, format 1.6.9, and a stored folio never marked viewable.
        assertTrue("no extras", create(new Intent(RuntimeEnvironment.getApplication(), FolioActivity.class)).isFinishing());
        assertTrue("no file", create(folioDir(_folders.newFolder())).isFinishing());
        File malformed = _folders.newFolder();
        write(new File(malformed, "Folio.xml"), "<folio id=\"f1\" version=\"1.7\"><article>");
        assertTrue("malformed", create(folioDir(malformed)).isFinishing());
        File old = _folders.newFolder();
        write(new File(old, "Folio.xml"), "<folio id=\"f1\" version=\"1.6.9\">" + ARTICLES + "</folio>");
        assertTrue("format below the minimum", create(folioDir(old)).isFinishing());

        ModificationKey key = new ModificationKey();
        Folio notViewable = new Folio(key);
        notViewable.setId(key, "hidden");
        notViewable.persist();
        assertTrue("not viewable", create(new Intent(RuntimeEnvironment.getApplication(), FolioActivity.class)
                .putExtra("folioId", "hidden")).isFinishing());
        // None of the refusals above shows a toast.
        assertNull(ShadowToast.getLatestToast());

        // An empty orientations list passes onCreate but, once the looper runs, finishes the
        // reader with the toast.
        FolioActivity noOrientation = create(folioDir(folio("orientations=\"\"", ARTICLES)));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(noOrientation.isFinishing());
        assertEquals("Unable to open this folio.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedParseToastsAndFinishesAndRightBindingParsesFromTheLastArticle() throws Exception
    {
        // Right binding plus a missing asset on a3, the last article. Parsing begins at a3 and
        // fails there, so no article is ever logged as parsed.
        File dir = folio("binding=\"right\"", ARTICLES.replace("<article id=\"a3\" title=\"Third\"/>",
                "<article id=\"a3\" title=\"Third\"><tile type=\"raster\" src=\"gone.png\"/></article>"));
        ShadowLog.clear();
        final FolioActivity activity = open(folioDir(dir)).get();
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("Unable to open this folio.", ShadowToast.getTextOfLatestToast());
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FOLIO_VIEW"))
        {
            assertFalse("parsing starts at the last article, whose asset is missing", item.msg.startsWith("Parsed article"));
        }

        // The file is replaced with one whose assets all exist, so all three articles parse.
        new File(dir, "Folio.xml").delete();
        write(new File(dir, "Folio.xml"), "<folio id=\"f2\" version=\"1.7\" binding=\"right\">" + ARTICLES + "</folio>");
        ShadowLog.clear();
        open(folioDir(dir));
        List<String> parsed = new ArrayList<String>();
        // Every poll rebuilds the list from scratch, so repeated polls never count an entry twice.
        // It waits until three articles are logged.
        waitFor(() -> {
            parsed.clear();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FOLIO_VIEW"))
            {
                if (item.msg.startsWith("Parsed article"))
                {
                    // "Parsed article " is 15 characters long, so characters 15 and 16 are the
                    // article id; for example, "Parsed article a3…" gives "a3". This holds only
                    // for ids of two characters.
                    parsed.add(item.msg.substring(15, 17));
                }
            }
            return parsed.size() == 3;
        });
        // Right binding parses the last article first, then the rest from the start: a3, a1, a2.
        assertEquals("[a3, a1, a2]", parsed.toString());
    }

    @Test
    public void storageGoingAwayFinishesTheReader() throws Exception
    {
        // External storage must be mounted before the external files dir is used as the folio's
        // root.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = MainApplication.getAppContext().getExternalFilesDir(null);
        ActivityController<FolioActivity> controller = openLibraryFolio(root, "external", 0, "1.7");
        assertEquals("First", shownTitle(controller.get()));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // The state change and the unmount broadcast for root together lead the reader to finish
        // once the looper runs.
        MainApplication.getAppContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_UNMOUNTED, Uri.fromFile(root)));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void aTurnThatNoLongerMatchesTheShownOrientationRecreatesTheReader() throws Exception
    {
        ActivityController<FolioActivity> controller = open(folioDir(folio("", ARTICLES)));
        FolioActivity before = controller.get();
        // The landscape qualifier changes the resources, so the configuration passed on no longer
        // matches the shown orientation. The activity is rebuilt as a new instance that opens on
        // "First" again.
        RuntimeEnvironment.setQualifiers("+land");
        Configuration landscape = new Configuration(before.getResources().getConfiguration());
        controller.configurationChange(landscape);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(before, controller.get());
        assertFalse(controller.get().isFinishing());
        assertEquals("First", shownTitle(controller.get()));
    }
}
