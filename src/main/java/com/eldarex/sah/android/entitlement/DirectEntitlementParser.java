/*
 * Builds the XML credentials body for the direct entitlement sign-in request and reads the
 * server's XML reply into a DirectEntitlementResponse. Walking the reply relies on createParser,
 * skipTag and readXmlTextNoFail, all inherited from BaseXmlParser. The class declares no fields,
 * so both methods work only on their arguments.
 */
package com.eldarex.sah.android.entitlement;

import com.google.common.escape.Escaper;
import com.google.common.xml.XmlEscapers;
import com.eldarex.sah.android.utils.BaseXmlParser;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@Singleton
public class DirectEntitlementParser extends BaseXmlParser
{
    @Inject
    DirectEntitlementParser()
    {
    }

    /**
     * Bundles up the credential information needed for authentication into a payload to use for a POST request to the
     * direct entitlement API. The payload has the following, simple XML format:
     *   <credentials>
     *       <emailAddress>username</emailAddress>
     *       <password>password</password>
     *   </credentials>
     */
    public String createCredentialsPayload(String username, String password) throws DirectEntitlementParserException
    {
        // Content escaping turns &, < and > into entities, so user text cannot break the element
        // structure; for example, the password a<b is sent as a&lt;b.
        Escaper xmlEscaper = XmlEscapers.xmlContentEscaper();

        // A null credential becomes an empty element instead of an error, because Escaper.escape
        // rejects null.
        if (username == null)
        {
            username = "";
        }

        if (password == null)
        {
            password = "";
        }

        username = xmlEscaper.escape(username);
        password = xmlEscaper.escape(password);

        // A null locale tells String.format to apply no localization, and with only %s specifiers
        // the output is the template with the escaped values inserted.
        return String.format((java.util.Locale) null,
                "<credentials><emailAddress>%s</emailAddress><password>%s</password></credentials>",
                username, password);
    }

    /**
     * Parses the XML response from the direct entitlement server, reading the attributes of the "result" element and
     * the text of the "authToken" element. Other elements are skipped.
     */
    public DirectEntitlementResponse parseSignInResponse(InputStream inputStream)
            throws DirectEntitlementParserException
    {
        DirectEntitlementResponse result = new DirectEntitlementResponse();
        if (inputStream != null)
        {
            try
            {
                XmlPullParser parser = createParser(inputStream);
                // next() advances one event at a time, and the loop stops at the first END_TAG it
                // returns. START_TAG events are handled below, and text or other events are passed
                // over.
                while (parser.next() != XmlPullParser.END_TAG)
                {
                    if (parser.getEventType() == XmlPullParser.START_TAG)
                    {
                        String name = parser.getName();

                        if (name.equals("result"))
                        {
                            // A missing httpResponseCode attribute yields null, and parseInt
                            // rejects null with a NumberFormatException, which is wrapped below.
                            result.httpResponseCode = Integer.parseInt(
                                    parser.getAttributeValue(null, "httpResponseCode"));
                            // errorCode stays null when the attribute is absent.
                            result.errorCode = parser.getAttributeValue(null, "errorCode");
                        }
                        else if (name.equals("authToken"))
                        {
                            result.token = readXmlTextNoFail(parser);
                        }
                        else
                        {
                            skipTag(parser);
                        }
                    }
                }
            }
            catch (IOException ex)
            {
                // All three failure kinds are wrapped in the same checked exception, with the
                // original as its cause. Any partly filled result is discarded.
                throw new DirectEntitlementParserException(ex);
            }
            catch (XmlPullParserException ex)
            {
                throw new DirectEntitlementParserException(ex);
            }
            catch (NumberFormatException ex)
            {
                throw new DirectEntitlementParserException(ex);
            }
            finally
            {
                if (inputStream != null)
                {
                    try
                    {
                        // The stream is closed on success and on failure, so callers must not read
                        // from it afterwards.
                        inputStream.close();
                    }
                    catch (Exception ex)
                    {
                        // Ignore this exception...nothing we can do anyway
                    }
                }
            }
        }

        // A null stream yields the default response: code -1, with a null token and a null error
        // code.
        return result;
    }
}
