/*
 * Holds only a statically injected download manager and declares no behaviour.
 */
package com.eldarex.sah.android.library.operation;

import javax.inject.Inject;

public class BaseSectionDownload
{
    @Inject
    static DownloadManager _downloadManager;
}
