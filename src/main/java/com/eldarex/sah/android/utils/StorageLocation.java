/*
 * Wraps a folder and tests whether it can be written, creating it first when absent.
 */
package com.eldarex.sah.android.utils;

import java.io.File;

/**
 * A folder where the app keeps folios.
 */
public class StorageLocation
{
    private final File _root;

    public StorageLocation(File root)
    {
        _root = root;
    }

    public File getRoot()
    {
        return _root;
    }

    public boolean canWrite()
    {
        // mkdirs runs only when the root is not a directory; if it fails, write access is not
        // checked.
        return (_root.isDirectory() || _root.mkdirs()) && _root.canWrite();
    }
}
