package com.eldarex.sah.android.pdf;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PdfManager
{
    @Inject
    public PdfManager()
    {
    }
}
