/*
 * Abstract base for state-changing operations that share one statically injected download manager.
 */
package com.eldarex.sah.android.library.operation;

import javax.inject.Inject;

public abstract class BaseFolioDownload extends Operation<Void>
{
    @Inject
    static DownloadManager _downloadManager;

    protected BaseFolioDownload()
    {
        super(true);
    }
}
