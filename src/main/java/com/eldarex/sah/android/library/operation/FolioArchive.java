/*
 * Holds only a statically injected download manager and declares no methods.
 */
package com.eldarex.sah.android.library.operation;

import javax.inject.Inject;

public class FolioArchive
{
    @Inject
    static DownloadManager _downloadManager;
}
