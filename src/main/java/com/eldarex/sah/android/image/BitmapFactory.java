package com.eldarex.sah.android.image;

import com.eldarex.sah.android.image.BitmapPool;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BitmapFactory
{
    @Inject
    static BitmapPool _bitmapPool;

    @Inject
    public BitmapFactory()
    {
    }

    public void releaseResources(boolean all)
    {
        throw new UnsupportedOperationException();
    }
}
