/*
 * Points a tile at a PDF by its Uri inside the folio's directory.
 */
package com.eldarex.sah.android.foliomodel;

import android.net.Uri;

public class PdfAsset
{
    public Uri uri;
}
