package com.eldarex.sah.android.utils;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

public class BaseXmlParser
{
    /**
     * The parser is left at the start of the document, before the first tag.
     */
    protected XmlPullParser createParser(InputStream inputStream) throws XmlPullParserException
    {
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        parser.setInput(inputStream, null);
        return parser;
    }

    /**
     * Reads the text of the element the parser is on and leaves it on the element's end tag; an
     * element without text gives "".
     */
    protected String readXmlTextNoFail(XmlPullParser parser) throws IOException, XmlPullParserException
    {
        String result = "";
        if (parser.next() == XmlPullParser.TEXT)
        {
            result = parser.getText();
            parser.nextTag();
        }
        return result;
    }

    /**
     * Skips the element the parser is on, with everything nested in it, up to its end tag.
     */
    protected void skipTag(XmlPullParser parser) throws IOException, XmlPullParserException
    {
        int depth = 1;
        while (depth != 0)
        {
            switch (parser.next())
            {
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.END_DOCUMENT:
                    throw new XmlPullParserException("Unexpected end of document", parser, null);
                default:
                    break;
            }
        }
    }
}
