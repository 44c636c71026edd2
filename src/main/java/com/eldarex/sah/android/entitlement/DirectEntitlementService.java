/*
 * Signs a user in against the direct entitlement server and returns the outcome as a
 * DirectEntitlementResponse. getToken reads the API version and endpoint from SettingsService and
 * places the credentials either in URL parameters (version 1) or in an XML POST body built by
 * DirectEntitlementParser (version 2). It then adds device identifiers from DeviceUtils and opens
 * the request through HttpUtils. A successful status has its body parsed by the parser, while
 * other outcomes are logged and reported through a default response or one that carries the HTTP
 * status.
 */
package com.eldarex.sah.android.entitlement;

import com.google.common.base.Strings;
import com.eldarex.sah.android.configuration.SettingsService;
import com.eldarex.sah.android.debug.log.DpsLog;
import com.eldarex.sah.android.debug.log.DpsLogCategory;
import com.eldarex.sah.android.signal.SignalFactory;
import com.eldarex.sah.android.utils.DeviceUtils;
import com.eldarex.sah.android.utils.HttpUtils;
import com.eldarex.sah.android.utils.UriUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;

@Singleton
public class DirectEntitlementService
{
    private HttpUtils _httpUtils;
    private SettingsService _settingsService;
    private DeviceUtils _deviceUtils;
    private DirectEntitlementParser _xmlParser;

    @Inject
    public DirectEntitlementService(SignalFactory signalFactory, HttpUtils httpUtils,
            SettingsService settingsService, DeviceUtils deviceUtils, DirectEntitlementParser xmlParser)
    {
        _httpUtils = httpUtils;
        _settingsService = settingsService;
        _deviceUtils = deviceUtils;
        _xmlParser = xmlParser;
    }

    /**
     * Never returns null. httpResponseCode stays -1 when no request was sent or when the reply had
     * no result element. Parser and I/O failures propagate after the connection has been
     * disconnected.
     */
    public DirectEntitlementResponse getToken(String username, String password) throws Exception
    {
        HttpURLConnection urlConnection = null;
        DirectEntitlementResponse response = new DirectEntitlementResponse();
        String endpoint;
        String path;
        String body = null;

        // Both credentials must be non-empty; otherwise no request is made and the default
        // response is returned.
        if ((!Strings.isNullOrEmpty(username)) && (!Strings.isNullOrEmpty(password)))
        {
            List<NameValuePair> parameters = new ArrayList<NameValuePair>();
            // Any version other than 1 or 2 sends a GET that carries no credentials, only the
            // device parameters added below.
            int version = _settingsService.getInteger("Endpoints/DirectEntitlementVersion");
            String method = "GET";

            if (version == 1)
            {
                // Add username and password to URL parameters
                parameters.add(new BasicNameValuePair("emailAddress", username));
                parameters.add(new BasicNameValuePair("password", password));
            }
            else if (version == 2)
            {
                // Add username and password to body
                method = "POST";
                // body stays null for version 1, so createConnection then receives no payload.
                body = _xmlParser.createCredentialsPayload(username, password);
            }

            // Device parameters are appended after any credentials, so for version 1 the list
            // holds emailAddress, password, appId, appVersion and uuid, in that order.
            parameters.add(new BasicNameValuePair("appId", _deviceUtils.getApplicationId()));
            parameters.add(new BasicNameValuePair("appVersion", _deviceUtils.getMarketingVersion()));
            parameters.add(new BasicNameValuePair("uuid", _deviceUtils.getDeviceId()));

            try
            {
                endpoint = _settingsService.getString("Endpoints/DirectEntitlement");
                if (!Strings.isNullOrEmpty(endpoint))
                {
                    List<Header> headers = new ArrayList<Header>();

                    headers.add(new BasicHeader("Accept", "application/xml"));
                    path = UriUtils.combinePathParts(endpoint, "/SignInWithCredentials");

                    // A null return from createConnection is handled below by logging and keeping
                    // the default response.
                    urlConnection = _httpUtils.createConnection(
                            path,
                            parameters,
                            body,
                            headers,
                            "application/xml",
                            method,
                            0L);

                    if (urlConnection != null)
                    {
                        urlConnection.connect();

                        int responseCode = urlConnection.getResponseCode();
                        // Only a success status is parsed. For any other status the code is
                        // stored, and the token and error code stay null.
                        if (HttpUtils.isHttpSuccessful(responseCode))
                        {
                            // parseSignInResponse closes the input stream itself, so it is not
                            // closed here.
                            response = _xmlParser.parseSignInResponse(urlConnection.getInputStream());
                        }
                        else
                        {
                            response.httpResponseCode = responseCode;

                            DpsLog.e(DpsLogCategory.ENTITLEMENT,
                                    "Unsuccessful response code [%d] received from direct entitlement server.",
                                    responseCode);
                        }
                    }
                    else
                    {
                        DpsLog.e(DpsLogCategory.ENTITLEMENT,
                                "no connection available for host: %s", endpoint);
                    }
                }
                else
                {
                    DpsLog.e(DpsLogCategory.ENTITLEMENT,
                            "direct entitlement endpoint setting is null or empty, so no direct entitlement was attempted.");
                }
            }
            finally
            {
                // Disconnecting in finally releases the connection even when connect,
                // getResponseCode or parsing throws.
                if (urlConnection != null)
                {
                    urlConnection.disconnect();
                }
            }

            if (response == null)
            {
                response = new DirectEntitlementResponse();

            }
        }
        else
        {
            DpsLog.e(DpsLogCategory.ENTITLEMENT, "username or password was null or empty");

        }

        return response;
    }
}
