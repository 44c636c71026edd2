/*
 * Implements the empty DownloadManager interface; the constructor ignores the application it
 * receives.
 */
package com.eldarex.sah.android.library.operation;

import com.eldarex.sah.android.MainApplication;

public class StackDownloadManager implements DownloadManager
{
    public StackDownloadManager(MainApplication application)
    {
    }
}
