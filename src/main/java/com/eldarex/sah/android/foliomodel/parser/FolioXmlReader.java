/*
 * Builds the Folio model from a folio XML stream. It reads the root folio element's attributes,
 * then each article and its tiles, resolving asset paths against the folio's directory Uri. Every
 * setter takes the same ModificationKey: either the one the folio was built with or the one handed
 * in. readTopLevelFolioXml creates a fresh folio and key, fills it through readFolioXml, then
 * names its local storage after the directory. readFolioXml calls readArticle, which calls
 * readTile. IO, XML and number errors, including a missing required attribute, come out as
 * FolioReaderException with PARSE_ERROR.
 */
package com.eldarex.sah.android.foliomodel.parser;

import android.net.Uri;

import com.eldarex.sah.android.MainApplication;
import com.eldarex.sah.android.ViewerExceptionCode;
import com.eldarex.sah.android.foliomodel.HtmlAsset;
import com.eldarex.sah.android.foliomodel.PdfAsset;
import com.eldarex.sah.android.foliomodel.RasterAsset;
import com.eldarex.sah.android.foliomodel.SupportedOrientations;
import com.eldarex.sah.android.foliomodel.Tile;
import com.eldarex.sah.android.model.Article;
import com.eldarex.sah.android.model.Folio;
import com.eldarex.sah.android.utils.BaseXmlParser;
import com.eldarex.sah.android.utils.ModificationKey;
import com.eldarex.sah.android.utils.Version;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Reads a folio's file (Folio.xml; the README describes it): the folio, its articles and their
 * tiles. Asset paths are relative to the folio's folder.
 */
public class FolioXmlReader extends BaseXmlParser
{
    @Inject
    public FolioXmlReader()
    {
    }

    public Folio readTopLevelFolioXml(InputStream stream, Uri folioDir) throws FolioReaderException
    {
        ModificationKey key = new ModificationKey();
        Folio folio = new Folio(key);
        readFolioXml(stream, folioDir, folio, key);
        // Set after reading, from the directory rather than the id attribute: a folioDir ending in
        // "f42" gives storage id "f42".
        folio.setLocalStorageId(key, folioDir.getLastPathSegment());
        return folio;
    }

    /**
     * Reads the file into the folio, whose key is given; its articles are replaced. A folio that
     * already has an id, such as a library folio, keeps it and its title.
     */
    public void readFolioXml(InputStream stream, Uri folioDir, Folio folio, ModificationKey key) throws FolioReaderException
    {
        try
        {
            XmlPullParser parser = createParser(stream);
            // nextTag moves past leading whitespace to the first tag and throws on any other
            // content; require then fails unless that tag is a folio start tag.
            parser.nextTag();
            parser.require(XmlPullParser.START_TAG, null, "folio");
            String version = parser.getAttributeValue(null, "version");
            // A missing version is rejected as well as one older than
            // MINIMUM_PARSEABLE_FORMAT_VERSION. This FolioReaderException is not one of the caught
            // types, so it keeps its own code.
            if (version == null || Version.parse(version).compareTo(MainApplication.MINIMUM_PARSEABLE_FORMAT_VERSION) < 0)
            {
                throw new FolioReaderException(ViewerExceptionCode.FOLIO_FORMAT_VERSION_NOT_SUPPORTED,
                        "Folio format version " + version + " is not supported", null);
            }
            // The id is required even when the folio already has one and keeps it, so a file
            // without an id fails in both cases.
            String id = required(parser, "id");
            if (folio.getId() == null)
            {
                folio.setId(key, id);
                folio.setTitle(key, parser.getAttributeValue(null, "title"));
            }
            // Only the exact value "right" gives true; a missing or different value gives false.
            folio.setRightBinding(key, "right".equals(parser.getAttributeValue(null, "binding")));
            String orientations = parser.getAttributeValue(null, "orientations");
            // With no attribute, both orientations are allowed. The value is trimmed and split on
            // runs of whitespace, and unknown words are ignored. So "landscape  portrait" gives
            // BOTH, "portrait" gives PORTRAIT_ONLY, and a blank value gives NONE.
            List<String> names = Arrays.asList((orientations == null ? "portrait landscape" : orientations).trim().split("\\s+"));
            folio.setOrientations(key, SupportedOrientations.of(names.contains("portrait"), names.contains("landscape")));
            // Existing articles are dropped first, so re-reading replaces them rather than
            // appending. If parsing then fails midway, the folio keeps only the articles read so
            // far.
            folio.getArticles().clear();
            // nextTag returns END_TAG at the folio's closing tag, which ends the loop.
            while (parser.nextTag() == XmlPullParser.START_TAG)
            {
                if (parser.getName().equals("article"))
                {
                    folio.getArticles().add(readArticle(parser, folioDir, key));
                }
                else
                {
                    // Non-article children go to skipTag, so the loop does not stop early on their
                    // inner tags.
                    skipTag(parser);
                }
            }
        }
        catch (IOException | XmlPullParserException | NumberFormatException e)
        {
            throw new FolioReaderException(ViewerExceptionCode.PARSE_ERROR, "The folio file could not be read", e);
        }
    }

    /**
     * Called with the parser on an article start tag; the loop ends when nextTag reaches that
     * article's end tag.
     */
    private Article readArticle(XmlPullParser parser, Uri folioDir, ModificationKey key)
            throws IOException, XmlPullParserException
    {
        Article article = new Article(key);
        article.setId(key, required(parser, "id"));
        // The article's local storage id is its id.
        article.setLocalStorageId(key, article.getId());
        article.setTitle(key, parser.getAttributeValue(null, "title"));
        // Only the exact string "true" marks content as trusted; a missing or different value
        // gives false.
        article.setTrustedContent(key, "true".equals(parser.getAttributeValue(null, "trusted")));
        article.setNamedAnchor(key, parser.getAttributeValue(null, "anchor"));
        while (parser.nextTag() == XmlPullParser.START_TAG)
        {
            if (parser.getName().equals("tile"))
            {
                // readTile reads only attributes and leaves the parser on the tile start tag,
                // which skipTag below then moves past.
                article.getTiles().add(readTile(parser, folioDir));
            }
            skipTag(parser);
        }
        return article;
    }

    private Tile readTile(XmlPullParser parser, Uri folioDir) throws XmlPullParserException
    {
        Tile tile = new Tile();
        String type = parser.getAttributeValue(null, "type");
        // src is required for every tile, even one of unknown type. It is appended to the folio
        // directory, so folioDir .../f1 with src pages/1.png gives .../f1/pages/1.png.
        Uri uri = Uri.withAppendedPath(folioDir, required(parser, "src"));
        // A missing type, or any type other than raster, pdf or html, leaves content null without
        // an error.
        if ("raster".equals(type))
        {
            RasterAsset raster = new RasterAsset();
            raster.uri = uri;
            tile.content = raster;
        }
        else if ("pdf".equals(type))
        {
            PdfAsset pdf = new PdfAsset();
            pdf.uri = uri;
            tile.content = pdf;
        }
        else if ("html".equals(type))
        {
            HtmlAsset html = new HtmlAsset();
            html.uri = uri;
            tile.content = html;
        }
        String thumbnail = parser.getAttributeValue(null, "thumbnail");
        // Only pdf tiles must have a thumbnail. For other types it is optional, and
        // browseThumbnail stays null without one.
        if (thumbnail == null && tile.content instanceof PdfAsset)
        {
            throw new XmlPullParserException("A pdf tile needs a thumbnail", parser, null);
        }
        if (thumbnail != null)
        {
            RasterAsset browseThumbnail = new RasterAsset();
            browseThumbnail.uri = Uri.withAppendedPath(folioDir, thumbnail);
            tile.browseThumbnail = browseThumbnail;
        }
        return tile;
    }

    /**
     * An empty string counts as missing. readFolioXml turns the thrown exception into PARSE_ERROR.
     */
    private static String required(XmlPullParser parser, String attribute) throws XmlPullParserException
    {
        String value = parser.getAttributeValue(null, attribute);
        if (value == null || value.isEmpty())
        {
            throw new XmlPullParserException("No " + attribute + " on " + parser.getName(), parser, null);
        }
        return value;
    }
}
