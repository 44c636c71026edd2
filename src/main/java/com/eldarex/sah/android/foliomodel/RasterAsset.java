/*
 * Points at an image; used both for tile content and for browse thumbnails.
 */
package com.eldarex.sah.android.foliomodel;

import android.net.Uri;

public class RasterAsset
{
    public Uri uri;
}
