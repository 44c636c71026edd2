package com.eldarex.sah.android.pdf;

import android.net.Uri;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Opens the folio's PDF files through the PDF library.
 */
@Singleton
public class PdfManager
{
    @Inject
    public PdfManager()
    {
    }

    public MuPdfDocument open(Uri uri, boolean grayscale)
    {
        return new MuPdfDocument(new java.io.File(uri.getPath()), grayscale);
    }
}
