/*
 * Tests sign-in through DirectEntitlementService for both request versions, and the parser's
 * reading of sign-in responses and escaping of credentials. It checks how a SignOut operation
 * reconciles each stored folio's entitlement type: online, offline, and with the server stopped.
 * Under ContentViewer settings it checks that sign-in goes through DistributionService and that
 * sign-out drops folios not installed. store() seeds folios, and signOut() runs the operation to
 * completion and returns the library's folios.
 */
package com.eldarex.sah.android.library.operation;

import android.content.Context;
import android.net.ConnectivityManager;

import com.eldarex.sah.android.MainApplication;
import com.eldarex.sah.android.RunningApp;
import com.eldarex.sah.android.StandInServer;
import com.eldarex.sah.android.distribution.DistributionService;
import com.eldarex.sah.android.entitlement.DirectEntitlementParser;
import com.eldarex.sah.android.entitlement.DirectEntitlementParserException;
import com.eldarex.sah.android.entitlement.DirectEntitlementResponse;
import com.eldarex.sah.android.entitlement.DirectEntitlementService;
import com.eldarex.sah.android.entitlement.EntitlementService;
import com.eldarex.sah.android.library.model.LibraryModel;
import com.eldarex.sah.android.model.Folio;
import com.eldarex.sah.android.model.vo.FolioDescriptor;
import com.eldarex.sah.android.utils.ModificationKey;
import com.eldarex.sah.android.utils.concurrent.BackgroundExecutor;

import org.junit.Rule;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class EntitlementRulesTest extends RunningApp
{
    /**
     * %d sets DirectEntitlementVersion and %b sets ContentViewer; both endpoints are on the local
     * machine.
     */
    private static final String SETTINGS = "{\"Endpoints\": {\"DirectEntitlement\": \"http://localhost:8642/direct\", "
            + "\"Distribution\": \"http://localhost:8642/distribution\", \"DirectEntitlementVersion\": %d}, \"ContentViewer\": %b}";

    @Rule
    public final StandInServer _server = new StandInServer();

    /**
     * The product id and installed flag are set directly, while the entitlement type arrives
     * through a descriptor passed to updateWith.
     */
    private static void store(String id, String productId, String entitlementType, boolean installed) throws Exception
    {
        ModificationKey key = new ModificationKey();
        Folio folio = new Folio(key);
        folio.setId(key, id);
        folio.setProductId(key, productId);
        folio.setInstalled(key, installed);
        FolioDescriptor descriptor = new FolioDescriptor();
        descriptor.entitlementType = entitlementType;
        folio.updateWith(key, descriptor);
        folio.persist();
    }

    /**
     * Starts the operation on the background executor and waits until the library has no
     * state-changing operation left. It then rethrows any failure from the operation, so a failed
     * sign-out fails the test.
     */
    private Map<String, Folio> signOut() throws Throwable
    {
        SignOut signOut = _graph.get(OperationFactory.class).createSignOut();
        signOut.start(_graph.get(BackgroundExecutor.class));
        LibraryModel library = _graph.get(LibraryModel.class);
        waitFor(() -> library.getCurrentStateChangingOperation() == null);
        if (signOut.getThrowable() != null)
        {
            throw signOut.getThrowable();
        }
        return library.getFolios();
    }

    @Test
    public void bothRequestVersionsSignIn() throws Exception
    {
        // Versions 1 and 2 must act the same: a 200 response with a 32-character token for the
        // first account, and a 401 InvalidPassword with no token for the second.
        for (int version = 1; version <= 2; version++)
        {
            useSettings(String.format(SETTINGS, version, false));
            DirectEntitlementResponse response = _graph.get(DirectEntitlementService.class).getToken("reader@example.com", "secret");
            assertEquals(200, response.httpResponseCode);
            assertEquals(32, response.token.length());
            DirectEntitlementResponse refused = _graph.get(DirectEntitlementService.class).getToken("viewer@example.com", "secret");
            assertEquals(401, refused.httpResponseCode);
            assertEquals("InvalidPassword", refused.errorCode);
            assertNull(refused.token);
        }
    }

    @Test
    public void signInResponseParsing() throws Exception
    {
        DirectEntitlementParser parser = _graph.get(DirectEntitlementParser.class);
        // Unknown nested elements such as extra are ignored.
        DirectEntitlementResponse failed = parser.parseSignInResponse(new ByteArrayInputStream(
                "<result httpResponseCode=\"401\" errorCode=\"UnknownUser\"><extra><a/></extra></result>".getBytes("UTF-8")));
        assertEquals(401, failed.httpResponseCode);
        assertEquals("UnknownUser", failed.errorCode);
        assertNull(failed.token);
        // A non-numeric response code and an unclosed authToken must both raise the parser
        // exception.
        for (String malformed : new String[]{"<result httpResponseCode=\"2x\"/>", "<result><authToken>t</result>"})
        {
            try
            {
                parser.parseSignInResponse(new ByteArrayInputStream(malformed.getBytes("UTF-8")));
                fail(malformed);
            }
            catch (DirectEntitlementParserException expected)
            {
            }
        }
        // The payload escapes < as &lt; and & as &amp;.
        assertEquals("<credentials><emailAddress>a&lt;b</emailAddress><password>&amp;</password></credentials>",
                parser.createCredentialsPayload("a<b", "&"));
    }

    @Test
    public void signOutReconcilesEachFolioWithTheServersEntitlements() throws Throwable
    {
        // a and b share a product id, so one entitlement updates both. c is subscription-entitled
        // and installed and is cleared after sign-out, while d has no product id and is left
        // alone.
        store("a", "com.example.free", "", false);
        store("b", "com.example.free", "", false);
        store("c", "com.example.issue1", "subscription", true);
        store("d", "", "integrator", false);
        _graph.get(EntitlementService.class).signIn("reader@example.com", "secret");

        Map<String, Folio> folios = signOut();
        assertFalse(_graph.get(LibraryModel.class).isSignedIn());
        assertEquals("free", folios.get("a").getEntitlementType());
        assertEquals("a product on two folios updates both", "free", folios.get("b").getEntitlementType());
        assertEquals("no entitlement after sign-out", "", folios.get("c").getEntitlementType());
        assertEquals("no product id: untouched", "integrator", folios.get("d").getEntitlementType());
    }

    @Test
    public void offlineClearsOnlyIntegratorEntitlements() throws Throwable
    {
        store("paid", "com.example.issue1", "subscription", false);
        store("integrator", "com.example.issue2", "integrator", false);
        ConnectivityManager connectivity = (ConnectivityManager) MainApplication.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the sign-out cannot fetch entitlements. Only the integrator entry
        // is cleared, and the paid one keeps its type.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Map<String, Folio> folios = signOut();
        assertEquals("subscription", folios.get("paid").getEntitlementType());
        assertEquals("", folios.get("integrator").getEntitlementType());
    }

    @Test
    public void failedFetchClearsOnlyIntegratorEntitlements() throws Throwable
    {
        store("paid", "com.example.issue1", "subscription", false);
        store("integrator", "com.example.issue2", "integrator", false);
        // Stopping the server makes the fetch fail, with the same outcome as being offline.
        _server.stop();
        Map<String, Folio> folios = signOut();
        assertEquals("subscription", folios.get("paid").getEntitlementType());
        assertEquals("", folios.get("integrator").getEntitlementType());
    }

    @Test
    public void contentViewerSignsInThroughDistributionAndSignOutDropsFoliosNotInstalled() throws Throwable
    {
        // Request version 2 with ContentViewer on.
        useSettings(String.format(SETTINGS, 2, true));
        store("installed", "p1", "", true);
        store("remote", "p2", "", false);
        LibraryModel library = _graph.get(LibraryModel.class);
        DistributionService distribution = _graph.get(DistributionService.class);
        try
        {
            // A wrong password must fail with the server's error code in the message.
            distribution.signIn("reader@example.com", "wrong");
            fail();
        }
        catch (Exception expected)
        {
            assertEquals("Sign-in refused: InvalidPassword", expected.getMessage());
        }
        // The library signs in asynchronously, so the test waits for the signed-in state.
        library.signIn("reader@example.com", "secret");
        waitFor(library::isSignedIn);
        assertTrue(distribution.isAuthenticated());

        signOut();
        assertFalse(library.isSignedIn());
        assertEquals("[installed]", library.getFolios().keySet().toString());
        // A new LibraryModel built from the same persistence also lists only "installed", which
        // shows that the dropped folio was removed from storage too.
        assertEquals("[installed]", new LibraryModel(_graph.get(com.eldarex.sah.android.persistence.PersistenceManager.class),
                _graph.get(com.eldarex.sah.android.signal.SignalFactory.class), distribution,
                _graph.get(OperationFactory.class), _graph.get(BackgroundExecutor.class)).getFolios().keySet().toString());
    }
}
