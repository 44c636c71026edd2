/*
 * Turns the entitlement server's XML reply into a list of Entitlement objects, one per entitlement
 * element, copying its four attributes as strings. It walks the pull parser's events and steps
 * into the result and entitlements wrappers. Each other start tag, and each entitlement once its
 * attributes are copied, goes to BaseXmlParser.skipTag.
 */
package com.eldarex.sah.android.entitlement;

import com.eldarex.sah.android.utils.BaseXmlParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Reads the entitlements list:
 * {@code <result httpResponseCode="200"><entitlements><entitlement productId="" type=""
 * subscriberId="" subscriberType=""/></entitlements></result>}. Other elements are skipped.
 */
public class EntitlementXmlParser extends BaseXmlParser
{
    @Inject
    public EntitlementXmlParser()
    {
    }

    public List<Entitlement> parseEntitlements(InputStream inputStream) throws IOException, XmlPullParserException
    {
        List<Entitlement> entitlements = new ArrayList<Entitlement>();
        XmlPullParser parser = createParser(inputStream);
        while (parser.next() != XmlPullParser.END_DOCUMENT)
        {
            // End tags, text and the two wrapper start tags are passed over without skipTag, so
            // the loop descends into the wrappers instead of jumping past their content.
            if (parser.getEventType() != XmlPullParser.START_TAG || parser.getName().equals("result")
                    || parser.getName().equals("entitlements"))
            {
                continue;
            }
            if (parser.getName().equals("entitlement"))
            {
                Entitlement entitlement = new Entitlement();
                // A missing attribute comes back null from getAttributeValue and stays null on the
                // Entitlement; no attribute is required.
                entitlement.productId = parser.getAttributeValue(null, "productId");
                entitlement.type = parser.getAttributeValue(null, "type");
                entitlement.subscriberId = parser.getAttributeValue(null, "subscriberId");
                entitlement.subscriberType = parser.getAttributeValue(null, "subscriberType");
                entitlements.add(entitlement);
            }
            // Reached for entitlement elements as well as unknown ones, after their attributes
            // have been taken.
            skipTag(parser);
        }
        // A document with no entitlement elements gives an empty list, not null.
        return entitlements;
    }
}
