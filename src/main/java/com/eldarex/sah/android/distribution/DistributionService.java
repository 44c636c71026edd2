/*
 * Signs a user in by posting credentials to the distribution server, and keeps only a signed-in
 * flag, with no token. signIn reads the endpoint from settings and sends an XML credentials body
 * to its SignIn path. It parses the reply, then sets the flag and dispatches true on the
 * authentication-changed signal. logout clears the flag and dispatches false, but only when the
 * flag was set. The flag is volatile, so a thread calling isAuthenticated sees the latest write.
 */
package com.eldarex.sah.android.distribution;

import com.eldarex.sah.android.auth.AuthenticationProvider;
import com.eldarex.sah.android.configuration.SettingsService;
import com.eldarex.sah.android.entitlement.DirectEntitlementParser;
import com.eldarex.sah.android.entitlement.DirectEntitlementResponse;
import com.eldarex.sah.android.entitlement.exceptions.EntitlementException;
import com.eldarex.sah.android.signal.Signal;
import com.eldarex.sah.android.signal.SignalFactory;
import com.eldarex.sah.android.utils.HttpUtils;
import com.eldarex.sah.android.utils.UriUtils;
import com.google.common.base.Strings;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Collections;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Sign-in for the content-viewer mode, through the distribution server.
 */
@Singleton
public class DistributionService implements AuthenticationProvider
{
    private final HttpUtils _httpUtils;
    private final SettingsService _settingsService;
    private final DirectEntitlementParser _xmlParser;
    private final Signal<Boolean> _authenticationChangedSignal;
    /**
     * Set only after the HTTP status and the httpResponseCode parsed from the reply both accept
     * the sign-in; cleared by logout.
     */
    private volatile boolean _authenticated;

    @Inject
    public DistributionService(HttpUtils httpUtils, SettingsService settingsService, DirectEntitlementParser xmlParser,
            SignalFactory signalFactory)
    {
        _httpUtils = httpUtils;
        _settingsService = settingsService;
        _xmlParser = xmlParser;
        _authenticationChangedSignal = signalFactory.createSignal();
    }

    @Override
    public boolean isAuthenticated()
    {
        return _authenticated;
    }

    @Override
    public void signIn(String username, String password) throws Exception
    {
        String endpoint = _settingsService.getString("Endpoints/Distribution");
        // Null and empty values are both rejected before any connection is opened, so a missing
        // Endpoints/Distribution setting fails the same way as a blank password.
        if (Strings.isNullOrEmpty(username) || Strings.isNullOrEmpty(password) || Strings.isNullOrEmpty(endpoint))
        {
            throw new EntitlementException("No user name, password or distribution endpoint.");
        }
        HttpURLConnection connection = null;
        DirectEntitlementResponse response;
        try
        {
            // The query parameters are null and the credentials travel as the request body; the
            // reply is asked for as XML.
            connection = _httpUtils.createConnection(UriUtils.combinePathParts(endpoint, "/SignIn"), null,
                    _xmlParser.createCredentialsPayload(username, password),
                    Collections.<Header>singletonList(new BasicHeader("Accept", "application/xml")),
                    "application/xml", "POST", 0L);
            int responseCode = connection.getResponseCode();
            if (!HttpUtils.isHttpSuccessful(responseCode))
            {
                throw new EntitlementException("Sign-in failed (" + responseCode + ")");
            }
            // The body is parsed while the connection is still open; the finally block disconnects
            // only after this returns or throws.
            response = _xmlParser.parseSignInResponse(connection.getInputStream());
        }
        catch (IOException e)
        {
            // Only IOException is wrapped here; the EntitlementException thrown for a failed
            // status is not an IOException, so it passes through unchanged.
            throw new EntitlementException("The sign-in server could not be reached.", e);
        }
        finally
        {
            if (connection != null)
            {
                connection.disconnect();
            }
        }
        // This is a second check, because the server can answer with a successful HTTP status yet
        // report a different code inside the XML. In that case the reply's errorCode goes into the
        // message.
        if (response.httpResponseCode != 200)
        {
            throw new EntitlementException("Sign-in refused: " + response.errorCode);
        }
        // The flag is set before dispatch, so a handler that calls isAuthenticated already sees
        // true.
        _authenticated = true;
        _authenticationChangedSignal.dispatch(true);
    }

    @Override
    public void logout()
    {
        // Guarding on the flag means a logout while signed out dispatches nothing, so listeners
        // never get a false they already had.
        if (_authenticated)
        {
            _authenticated = false;
            _authenticationChangedSignal.dispatch(false);
        }
    }

    @Override
    public Signal<Boolean> getAuthenticationChangedSignal()
    {
        return _authenticationChangedSignal;
    }
}
