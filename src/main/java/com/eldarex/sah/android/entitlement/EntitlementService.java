/*
 * Signs in through DirectEntitlementService, keeps the returned token and user name, and fetches
 * the entitlement list from the direct entitlement endpoint. Being signed in depends on the token
 * alone: isAuthenticated is true whenever the token is non-null. signIn and logout update the
 * fields, then dispatch the token-changed signal before the authentication-changed signal, so
 * listeners of the latter can already read the new token. getEntitlements adds the token to its
 * query only while one is held, so it works both signed in and signed out.
 */
package com.eldarex.sah.android.entitlement;

import com.eldarex.sah.android.auth.AuthenticationProvider;
import com.eldarex.sah.android.configuration.SettingsService;
import com.eldarex.sah.android.entitlement.exceptions.EntitlementException;
import com.eldarex.sah.android.signal.Signal;
import com.eldarex.sah.android.signal.SignalFactory;
import com.eldarex.sah.android.utils.DeviceUtils;
import com.eldarex.sah.android.utils.HttpUtils;
import com.eldarex.sah.android.utils.UriUtils;
import com.google.common.base.Strings;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Signs in through the direct entitlement server and keeps its token; lists the entitlements that
 * the server grants.
 */
@Singleton
public class EntitlementService implements AuthenticationProvider
{
    private final DirectEntitlementService _directEntitlementService;
    private final HttpUtils _httpUtils;
    private final SettingsService _settingsService;
    private final DeviceUtils _deviceUtils;
    private final EntitlementXmlParser _xmlParser;
    private final Signal<Boolean> _authenticationChangedSignal;
    private final Signal<String> _tokenChangedSignal;
    /**
     * Volatile so that other threads see the latest sign-in or logout; null means signed out.
     */
    private volatile String _token;
    private volatile String _userName;

    @Inject
    public EntitlementService(DirectEntitlementService directEntitlementService, HttpUtils httpUtils,
            SettingsService settingsService, DeviceUtils deviceUtils, EntitlementXmlParser xmlParser,
            SignalFactory signalFactory)
    {
        _directEntitlementService = directEntitlementService;
        _httpUtils = httpUtils;
        _settingsService = settingsService;
        _deviceUtils = deviceUtils;
        _xmlParser = xmlParser;
        _authenticationChangedSignal = signalFactory.createSignal();
        _tokenChangedSignal = signalFactory.createSignal();
    }

    @Override
    public boolean isAuthenticated()
    {
        return _token != null;
    }

    @Override
    public void signIn(String username, String password) throws Exception
    {
        DirectEntitlementResponse response;
        try
        {
            // Any exception from getToken other than IOException propagates unchanged, which
            // signIn allows because it declares Exception.
            response = _directEntitlementService.getToken(username, password);
        }
        catch (IOException e)
        {
            throw new EntitlementException("The sign-in server could not be reached.", e);
        }
        // An empty token counts as a refusal. The message prefers the server's errorCode; without
        // one it shows the HTTP code, for example "Sign-in failed (500)".
        if (Strings.isNullOrEmpty(response.token))
        {
            throw new EntitlementException(response.errorCode != null
                    ? "Sign-in refused: " + response.errorCode
                    : "Sign-in failed (" + response.httpResponseCode + ")");
        }
        // The name is written before the volatile token, so a thread that sees the new token
        // through getToken and then reads the name gets this name.
        _userName = username;
        _token = response.token;
        // The token signal carries the new token and fires first, then the authentication signal
        // fires with true. Signing in again while already signed in dispatches both signals again.
        _tokenChangedSignal.dispatch(_token);
        _authenticationChangedSignal.dispatch(true);
    }

    @Override
    public void logout()
    {
        // Captured before clearing, because isAuthenticated reads the token that the next line
        // sets to null.
        boolean wasAuthenticated = isAuthenticated();
        _token = null;
        _userName = null;
        // Signals fire only on a real change; logging out while signed out just clears the fields.
        // The token signal then receives null.
        if (wasAuthenticated)
        {
            _tokenChangedSignal.dispatch(null);
            _authenticationChangedSignal.dispatch(false);
        }
    }

    @Override
    public Signal<Boolean> getAuthenticationChangedSignal()
    {
        return _authenticationChangedSignal;
    }

    public String getToken()
    {
        return _token;
    }

    public String getUserName()
    {
        return _userName;
    }

    /**
     * This is the signal on which signIn dispatches the new token and logout dispatches null.
     */
    public Signal<String> getTokenChangedChangedSignal()
    {
        return _tokenChangedSignal;
    }

    /**
     * The entitlements the server grants to this device, and to the account while signed in.
     */
    public List<Entitlement> getEntitlements() throws EntitlementException
    {
        // The endpoint is looked up in settings on every call, not cached in this object.
        String endpoint = _settingsService.getString("Endpoints/DirectEntitlement");
        if (Strings.isNullOrEmpty(endpoint))
        {
            throw new EntitlementException("The entitlement endpoint setting is empty.");
        }
        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        // Signed out, the request carries only appId and uuid, which is how the server's
        // device-only entitlements are fetched.
        if (_token != null)
        {
            parameters.add(new BasicNameValuePair("authToken", _token));
        }
        parameters.add(new BasicNameValuePair("appId", _deviceUtils.getApplicationId()));
        parameters.add(new BasicNameValuePair("uuid", _deviceUtils.getDeviceId()));
        List<Header> headers = Collections.<Header>singletonList(new BasicHeader("Accept", "application/xml"));
        HttpURLConnection connection = null;
        try
        {
            // This is a GET request with the parameters in the query and no body, sent to the
            // endpoint joined with /entitlements.
            connection = _httpUtils.createConnection(UriUtils.combinePathParts(endpoint, "/entitlements"),
                    parameters, null, headers, "application/xml", "GET", 0L);
            int responseCode = connection.getResponseCode();
            if (!HttpUtils.isHttpSuccessful(responseCode))
            {
                throw new EntitlementException("The entitlement server answered " + responseCode);
            }
            // try-with-resources closes the stream before the finally block disconnects; the list
            // is fully built before either happens.
            try (InputStream stream = connection.getInputStream())
            {
                return _xmlParser.parseEntitlements(stream);
            }
        }
        catch (IOException | XmlPullParserException e)
        {
            throw new EntitlementException("The entitlements could not be read.", e);
        }
        finally
        {
            if (connection != null)
            {
                connection.disconnect();
            }
        }
    }
}
