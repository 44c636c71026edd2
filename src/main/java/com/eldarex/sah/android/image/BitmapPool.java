package com.eldarex.sah.android.image;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The bitmaps that the reader's views hold, so that they can be freed together.
 */
@Singleton
public class BitmapPool
{
    private final List<Bitmap> _bitmaps = new ArrayList<Bitmap>();

    @Inject
    public BitmapPool()
    {
    }

    public synchronized void add(Bitmap bitmap)
    {
        _bitmaps.add(bitmap);
    }

    /**
     * Forgets every bitmap; with recycle, frees their memory too.
     */
    public synchronized void clear(boolean recycle)
    {
        if (recycle)
        {
            for (Bitmap bitmap : _bitmaps)
            {
                bitmap.recycle();
            }
        }
        _bitmaps.clear();
    }
}
