package com.eldarex.sah.android.foliomodel.parser;

import android.net.Uri;

import com.eldarex.sah.android.model.Folio;
import com.eldarex.sah.android.utils.BaseXmlParser;

import java.io.InputStream;

import javax.inject.Inject;

public class FolioXmlReader extends BaseXmlParser
{
    @Inject
    public FolioXmlReader()
    {
    }

    public Folio readTopLevelFolioXml(InputStream stream, Uri folioDir) throws FolioReaderException
    {
        throw new UnsupportedOperationException();
    }
}
