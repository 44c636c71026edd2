package com.eldarex.sah.android.utils.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class ThreadUtils
{
    private final Handler _mainHandler = new Handler(Looper.getMainLooper());

    @Inject
    public ThreadUtils()
    {
    }

    /**
     * Names each thread it makes "name-1", "name-2" and so on.
     */
    public static ThreadFactory getNamedThreadFactory(final String name)
    {
        final AtomicInteger count = new AtomicInteger();
        return new ThreadFactory()
        {
            @Override
            public Thread newThread(Runnable runnable)
            {
                return new Thread(runnable, name + "-" + count.incrementAndGet());
            }
        };
    }

    public boolean isMainThread()
    {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Runs at once when called on the main thread, else posts to it.
     */
    public void runOnUiThread(Runnable runnable)
    {
        if (isMainThread())
        {
            runnable.run();
        }
        else
        {
            _mainHandler.post(runnable);
        }
    }

    /**
     * Posts to the main thread after the delay; atFront puts it ahead of the queued work.
     */
    public void postOnUiThread(Runnable runnable, int delayMillis, boolean atFront)
    {
        if (atFront)
        {
            _mainHandler.postAtFrontOfQueue(runnable);
        }
        else
        {
            _mainHandler.postDelayed(runnable, delayMillis);
        }
    }
}
