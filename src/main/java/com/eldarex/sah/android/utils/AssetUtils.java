/*
 * Checks for a page in the app's assets by trying to open it. The two public checks differ only in
 * the path they test.
 */
package com.eldarex.sah.android.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Tells which optional pages the publisher shipped in the app's assets.
 */
@Singleton
public class AssetUtils
{
    /**
     * Both paths are relative to the root of the assets folder.
     */
    public static final String HTML_LIBRARY_PAGE = "library/index.html";
    public static final String ENTITLEMENT_BANNER_PAGE = "banner/index.html";

    private final Context _context;

    @Inject
    public AssetUtils(Context context)
    {
        _context = context;
    }

    public boolean isHtmlLibraryAvailable()
    {
        return assetExists(HTML_LIBRARY_PAGE);
    }

    public boolean evaluateBannerAvailability()
    {
        return assetExists(ENTITLEMENT_BANNER_PAGE);
    }

    private boolean assetExists(String path)
    {
        // Opening the asset is the existence test: try-with-resources closes the stream at once,
        // and a missing path throws IOException, which gives false.
        try (InputStream stream = _context.getAssets().open(path))
        {
            return true;
        }
        catch (IOException e)
        {
            return false;
        }
    }
}
