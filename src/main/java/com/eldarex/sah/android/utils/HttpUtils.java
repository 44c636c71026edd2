/*
 * Builds an HttpURLConnection with everything set: it encodes the parameters into the address's
 * query string, then sets the method, headers and If-Modified-Since. When there is a body it
 * writes the body at once, so the request is already sent when the connection is returned. The
 * caller reads the response from that connection, and isHttpSuccessful classifies its status code.
 */
package com.eldarex.sah.android.utils;

import org.apache.http.Header;
import org.apache.http.NameValuePair;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class HttpUtils
{
    @Inject
    public HttpUtils()
    {
    }

    /**
     * Opens a connection to url with the parameters as its query string. A body, when given, is
     * written with the content type; an ifModifiedSince above 0 is sent as that header.
     */
    public HttpURLConnection createConnection(String url, List<NameValuePair> parameters, String body,
            List<Header> headers, String contentType, String method, long ifModifiedSince) throws IOException
    {
        StringBuilder query = new StringBuilder();
        if (parameters != null)
        {
            for (NameValuePair parameter : parameters)
            {
                // Names and values are form-encoded as UTF-8, and a null value becomes empty;
                // example: (q, "a b") and (p, null) give "q=a+b&p=".
                query.append(query.length() == 0 ? "" : "&")
                        .append(URLEncoder.encode(parameter.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(parameter.getValue() == null ? "" : parameter.getValue(), "UTF-8"));
            }
        }
        // A url that already holds "?" gets the query after "&"; example: "x?a=1" with q=2 becomes
        // "x?a=1&q=2".
        String address = query.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + query;

        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setRequestMethod(method);
        if (headers != null)
        {
            for (Header header : headers)
            {
                // setRequestProperty replaces, so of two headers with one name only the last is
                // sent, and a Content-Type given here is overwritten when there is a body.
                connection.setRequestProperty(header.getName(), header.getValue());
            }
        }
        if (ifModifiedSince > 0)
        {
            // The value is milliseconds since the epoch; 0 or less sends no header.
            connection.setIfModifiedSince(ifModifiedSince);
        }
        if (body != null)
        {
            byte[] bytes = body.getBytes("UTF-8");
            // Output must be enabled and the length fixed before the stream opens. The length is
            // the UTF-8 byte count, not the character count: "é" counts 2.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            connection.setFixedLengthStreamingMode(bytes.length);
            // Closing the stream ends the body; the response is left for the caller to read.
            try (OutputStream output = connection.getOutputStream())
            {
                output.write(bytes);
            }
        }
        return connection;
    }

    public static boolean isHttpSuccessful(int responseCode)
    {
        // Only 2xx counts, so a 304 answer to If-Modified-Since is not a success.
        return responseCode >= 200 && responseCode < 300;
    }
}
