/*
 * Exercises shared utilities inside the running app. It covers path lookups in the settings
 * service, adding and removing signal handlers, and Version ordering and printing. It also covers
 * how HttpUtils builds requests, checked against a loopback HTTP server, XML tag skipping and text
 * reading, and network type and URI joining. The tests share no state.
 */
package com.eldarex.sah.android.utils;

import com.eldarex.sah.android.MainApplication;
import com.eldarex.sah.android.RunningApp;
import com.eldarex.sah.android.configuration.SettingsService;
import com.eldarex.sah.android.signal.Signal;
import com.eldarex.sah.android.signal.SignalFactory;
import com.google.common.io.ByteStreams;
import com.sun.net.httpserver.HttpServer;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class FoundationTest extends RunningApp
{

    @Test
    public void settingsPathIsFoundAbsentOrOfTheWrongKind()
    {
        SettingsService settings = _graph.get(SettingsService.class);
        // Paths are slash-separated, and a getter returns a value only when the entry has the
        // matching type. For example, the DirectEntitlement string read as an integer gives null,
        // and the Endpoints group read as a string gives null.
        assertEquals(Integer.valueOf(2), settings.getInteger("Endpoints/DirectEntitlementVersion"));
        assertTrue(settings.getString("Endpoints/DirectEntitlement").startsWith("http://localhost:"));
        assertNull(settings.getString("Endpoints/Missing"));
        assertNull(settings.getBoolean("Missing/ShowOptInDialog"));
        assertNull(settings.getInteger("Endpoints/DirectEntitlement"));
        assertNull(settings.getString("Endpoints"));
        assertFalse(settings.isAdobeContentViewer());
    }

    @Test
    public void handlerAddedOnceRunsOnceAndRemovedOneNever()
    {
        // once must fire for "a" only and removed must never fire; remove(null) must not throw.
        // That leaves exactly ["once:a"].
        Signal<String> signal = _graph.get(SignalFactory.class).createSignal();
        final List<String> received = new ArrayList<String>();
        Signal.Handler<String> once = new Signal.Handler<String>()
        {
            @Override
            public void onDispatch(String data)
            {
                received.add("once:" + data);
            }
        };
        Signal.Handler<String> removed = new Signal.Handler<String>()
        {
            @Override
            public void onDispatch(String data)
            {
                received.add("removed:" + data);
            }
        };
        signal.addOnce(once);
        signal.add(removed);
        signal.remove(removed);
        signal.remove(null);
        signal.dispatch("a");
        signal.dispatch("b");
        assertEquals(Collections.singletonList("once:a"), received);
    }

    @Test
    public void versionsOrderByPartsAndPrintThree()
    {
        // Printing always gives three parts, so 1.7 prints as "1.7.0".
        assertEquals("32.5.6", MainApplication.VIEWER_VERSION.toString());
        assertEquals("1.7.0", MainApplication.MINIMUM_PARSEABLE_FORMAT_VERSION.toString());
        // Parts are compared numerically from the left, with missing parts counting as zero: 6 < 7
        // decides the first case and 2 > 1 the second. 1.7.1 beats 1.7, and 1.7 equals 1.7.0.
        assertTrue(new Version(1, 6, 9).compareTo(new Version(1, 7)) < 0);
        assertTrue(new Version(2, 0).compareTo(new Version(1, 10, 10)) > 0);
        assertTrue(new Version(1, 7, 1).compareTo(Version.parse("1.7")) > 0);
        assertEquals(0, new Version(1, 7).compareTo(Version.parse("1.7.0")));
    }

    @Test
    public void httpSendsParametersInTheQueryAndPostsTheBody() throws Exception
    {
        final List<String> seen = new ArrayList<String>();
        // Port 0 lets the system pick a free port on the loopback address; a backlog of 0 means
        // the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Each request is recorded as one line: method, raw query, Content-Type and body.
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery() + " "
                    + exchange.getRequestHeaders().getFirst("Content-Type") + " "
                    + new String(ByteStreams.toByteArray(exchange.getRequestBody()), "UTF-8"));
            // The declared length 2 matches the two bytes of "ok".
            exchange.sendResponseHeaders(201, 2);
            try (OutputStream output = exchange.getResponseBody())
            {
                output.write("ok".getBytes("UTF-8"));
            }
        });
        server.start();
        try
        {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/SignIn";
            List<NameValuePair> parameters = Arrays.<NameValuePair>asList(
                    new BasicNameValuePair("emailAddress", "a b@c"), new BasicNameValuePair("appId", "x"));
            List<Header> headers = Collections.<Header>singletonList(new BasicHeader("Accept", "application/xml"));
            HttpUtils http = _graph.get(HttpUtils.class);

            // For both methods the parameters go into the URL-encoded query, so "a b@c" becomes
            // a+b%40c. Only the POST carries a body and Content-Type; the GET line records null
            // and an empty body.
            HttpURLConnection post = http.createConnection(url, parameters, "<credentials/>", headers, "application/xml", "POST", 0L);
            // 201 counts as success, while 199 and 300 do not, so both bounds of the success range
            // are checked.
            assertTrue(HttpUtils.isHttpSuccessful(post.getResponseCode()));
            HttpURLConnection get = http.createConnection(url, parameters, null, headers, "application/xml", "GET", 0L);
            assertEquals(201, get.getResponseCode());
        }
        finally
        {
            // Stopping in finally keeps a failed assertion from leaving the server bound; 0 means
            // no delay.
            server.stop(0);
        }
        assertEquals(Arrays.asList(
                "POST emailAddress=a+b%40c&appId=x application/xml <credentials/>",
                "GET emailAddress=a+b%40c&appId=x null "), seen);
        assertFalse(HttpUtils.isHttpSuccessful(300));
        assertFalse(HttpUtils.isHttpSuccessful(199));
    }

    @Test
    public void skipTagPassesOverNestedTags() throws Exception
    {
        BaseXmlParser xml = new BaseXmlParser();
        XmlPullParser parser = xml.createParser(new ByteArrayInputStream(
                "<root><skip><a><b>1</b></a><a/></skip><keep>text</keep></root>".getBytes("UTF-8")));
        // The parser starts at START_DOCUMENT; two nextTag calls reach root and then skip.
        assertEquals(XmlPullParser.START_DOCUMENT, parser.getEventType());
        parser.nextTag();
        parser.nextTag();
        assertEquals("skip", parser.getName());
        // skipTag must pass over the nested a, b and empty a and stop on </skip>, not on an inner
        // </a>.
        xml.skipTag(parser);
        assertEquals(XmlPullParser.END_TAG, parser.getEventType());
        assertEquals("skip", parser.getName());
        parser.nextTag();
        assertEquals("keep", parser.getName());
        // Reading the text leaves the parser on the </keep> end tag, as the name check after it
        // shows.
        assertEquals("text", xml.readXmlTextNoFail(parser));
        assertEquals("keep", parser.getName());
    }

    @Test
    public void noNetworkIsOfUnknownType()
    {
        // With no network info (null), the type is UNKNOWN.
        assertEquals(NetworkType.UNKNOWN, NetworkType.getNetworkType(null));
        assertEquals("http://h/a/b", UriUtils.combinePathParts("http://h/a/", "/b"));
    }
}
