package com.eldarex.sah.android.library.preview;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FolioPreviewProvider
{
    @Inject
    public FolioPreviewProvider()
    {
    }
}
