/*
 * Points a tile at HTML content by its Uri, set by the folio reader.
 */
package com.eldarex.sah.android.foliomodel;

import android.net.Uri;

public class HtmlAsset
{
    public Uri uri;
}
