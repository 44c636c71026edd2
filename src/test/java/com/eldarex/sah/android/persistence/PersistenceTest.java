/*
 * Checks persistence against the app's running object graph. It covers the tables and viewer
 * version that start-up leaves behind, and shows that upgradeViewer rebuilds only when the stored
 * version differs. It also checks that folios persisted through one LibraryModel come back, in
 * order, through a fresh one, that Folio.updateWith reports whether anything changed, and that
 * mutators reject a ModificationKey other than the owning one.
 */
package com.eldarex.sah.android.persistence;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.eldarex.sah.android.MainApplication;
import com.eldarex.sah.android.RunningApp;
import com.eldarex.sah.android.entitlement.EntitlementService;
import com.eldarex.sah.android.library.model.LibraryModel;
import com.eldarex.sah.android.library.operation.OperationFactory;
import com.eldarex.sah.android.model.Folio;
import com.eldarex.sah.android.model.vo.FolioDescriptor;
import com.eldarex.sah.android.signal.SignalFactory;
import com.eldarex.sah.android.utils.ModificationKey;
import com.eldarex.sah.android.utils.concurrent.BackgroundExecutor;

import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class PersistenceTest extends RunningApp
{
    /**
     * This is the private preferences file that UpgradeHelper uses, so the test can read and
     * rewrite the stored viewer version.
     */
    private final SharedPreferences _preferences = MainApplication.getAppContext()
            .getSharedPreferences(UpgradeHelper.PREFERENCES, Context.MODE_PRIVATE);

    private boolean folioTableExists()
    {
        SQLiteDatabase database = _graph.get(ApplicationOpenHelper.class).getWritableDatabase();
        // Counts the sqlite_master rows that describe a table named folio; exactly one means the
        // table exists.
        return android.database.DatabaseUtils.queryNumEntries(database, "sqlite_master", "type='table' AND name='folio'") == 1;
    }

    @Test
    public void startCreatesTheTablesAndStoresTheVersionUpgradingOnlyWhenItChanges()
    {
        // Start-up has already stored the current version, 32.5.6, and created the folio table.
        assertEquals("32.5.6", _preferences.getString(UpgradeHelper.VIEWER_VERSION_KEY, null));
        assertTrue(folioTableExists());

        // With the stored version unchanged, upgradeViewer must not rebuild anything, so the table
        // dropped by hand stays absent.
        _graph.get(ApplicationOpenHelper.class).getWritableDatabase().execSQL("DROP TABLE folio");
        _graph.get(UpgradeHelper.class).upgradeViewer();
        assertFalse("same version: nothing changes", folioTableExists());

        // Rolling the stored version back to 32.5.5 makes it differ from the current one, so the
        // upgrade recreates the table and writes 32.5.6 back. commit() writes synchronously, so
        // the upgrade sees the older value.
        _preferences.edit().putString(UpgradeHelper.VIEWER_VERSION_KEY, "32.5.5").commit();
        _graph.get(UpgradeHelper.class).upgradeViewer();
        assertTrue(folioTableExists());
        assertEquals("32.5.6", _preferences.getString(UpgradeHelper.VIEWER_VERSION_KEY, null));
    }

    /**
     * Every setter passes the key the folio was created with; any other key would be refused, as
     * anotherKeyIsRefused shows.
     */
    private Folio folio(ModificationKey key, String id, String entitlementType) throws Exception
    {
        Folio folio = new Folio(key);
        folio.setId(key, id);
        folio.setTitle(key, "Title " + id);
        folio.setViewable(key, true);
        folio.updateWith(key, descriptor(entitlementType, null));
        folio.persist();
        return folio;
    }

    /**
     * A null field here means "no value": updateWith leaves the folio's matching field as it was.
     */
    private static FolioDescriptor descriptor(String entitlementType, String subscriberId)
    {
        FolioDescriptor descriptor = new FolioDescriptor();
        descriptor.entitlementType = entitlementType;
        descriptor.subscriberId = subscriberId;
        return descriptor;
    }

    /**
     * A new LibraryModel built from the graph's services stands for a restart, so its folios
     * reflect what was persisted.
     */
    private LibraryModel startAgain()
    {
        return new LibraryModel(_graph.get(PersistenceManager.class), _graph.get(SignalFactory.class),
                _graph.get(EntitlementService.class), _graph.get(OperationFactory.class), _graph.get(BackgroundExecutor.class));
    }

    @Test
    public void persistedFoliosComeBackAndRemovedOnesStayGone() throws Exception
    {
        ModificationKey key = new ModificationKey();
        folio(key, "a", "paid");
        folio(key, "b", "integrator");
        folio(key, "c", null);

        LibraryModel library = startAgain();
        Map<String, Folio> folios = library.getFolios();
        // The expected key order a, b, c is the order in which the folios were persisted.
        assertEquals(Arrays.asList("a", "b", "c"), Arrays.asList(folios.keySet().toArray()));
        assertEquals("Title b", folios.get("b").getTitle());
        assertEquals("integrator", folios.get("b").getEntitlementType());
        assertTrue(folios.get("a").isViewable());

        Folio a = folios.get("a");
        // An empty entitlement type is not null, so it replaces "integrator"; the second reload
        // shows "" stored.
        folios.get("b").updateWith(library.getModificationKey(), descriptor("", null));
        // The removal uses the library's own key. The library is then persisted and folio a
        // unpersisted, after which a reload no longer contains a.
        library.removeFolios(library.getModificationKey(), Arrays.asList(a));
        library.persist();
        a.unpersist();

        Map<String, Folio> again = startAgain().getFolios();
        assertEquals(Arrays.asList("b", "c"), Arrays.asList(again.keySet().toArray()));
        assertEquals("", again.get("b").getEntitlementType());
    }

    @Test
    public void updateWithTellsWhetherAValueChanged()
    {
        ModificationKey key = new ModificationKey();
        Folio folio = new Folio(key);
        // Trace: paid/s1 is new, so true. The same values give false. All-null gives false and
        // keeps paid/s1. Subscriber s2 differs, so true, and the type stays paid.
        assertTrue(folio.updateWith(key, descriptor("paid", "s1")));
        assertFalse(folio.updateWith(key, descriptor("paid", "s1")));
        assertFalse("null values leave the folio as it is", folio.updateWith(key, descriptor(null, null)));
        assertTrue(folio.updateWith(key, descriptor("paid", "s2")));
        assertEquals("paid", folio.getEntitlementType());
    }

    @Test
    public void anotherKeyIsRefused()
    {
        Folio folio = new Folio(new ModificationKey());
        try
        {
            // The folio belongs to a different key, so this must throw IllegalArgumentException;
            // fail() flags the case where it does not.
            folio.setInstalled(new ModificationKey(), true);
            fail();
        }
        catch (IllegalArgumentException expected)
        {
        }
        LibraryModel library = startAgain();
        try
        {
            // The library likewise refuses removal under a key other than its own.
            library.removeFolios(new ModificationKey(), Arrays.asList(folio));
            fail();
        }
        catch (IllegalArgumentException expected)
        {
        }
        // The refused setInstalled left the folio's state untouched.
        assertFalse(folio.isInstalled());
    }
}
