/*
 * Stand-in for the MuPDF library, which cannot be had here: it decodes no PDF. It checks that the
 * file is there and draws its page as a plain sheet, in grey when asked for grayscale, with the
 * file's name on it, so that a PDF tile shows.
 */
package com.eldarex.sah.android.pdf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.File;
import java.io.IOException;

public class MuPdfDocument
{
    static final int PAGE_WIDTH = 612;
    static final int PAGE_HEIGHT = 792;

    private final File _file;
    private final boolean _grayscale;
    private boolean _closed;

    public MuPdfDocument(File file, boolean grayscale)
    {
        _file = file;
        _grayscale = grayscale;
    }

    public synchronized Bitmap render(int scale) throws IOException
    {
        if (_closed || !_file.isFile())
        {
            throw new IOException("No PDF at " + _file);
        }
        Bitmap page = Bitmap.createBitmap(PAGE_WIDTH * scale, PAGE_HEIGHT * scale, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(page);
        canvas.drawColor(_grayscale ? Color.LTGRAY : Color.rgb(255, 250, 235));
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(Color.DKGRAY);
        text.setTextSize(24 * scale);
        canvas.drawText(_file.getName(), 24 * scale, 48 * scale, text);
        return page;
    }

    public synchronized void close()
    {
        _closed = true;
    }
}
