package com.eldarex.sah.android.image;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Decodes the reader's images and keeps them in the pool until the reader releases them.
 */
@Singleton
public class BitmapFactory
{
    @Inject
    static BitmapPool _bitmapPool;

    @Inject
    public BitmapFactory()
    {
    }

    public Bitmap decode(InputStream stream) throws IOException
    {
        Bitmap bitmap = android.graphics.BitmapFactory.decodeStream(stream);
        if (bitmap == null)
        {
            throw new IOException("Not an image");
        }
        _bitmapPool.add(bitmap);
        return bitmap;
    }

    /**
     * Lets go of the bitmaps made so far; with recycle, frees them at once.
     */
    public void releaseResources(boolean recycle)
    {
        _bitmapPool.clear(recycle);
    }
}
