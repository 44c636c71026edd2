/*
 * Exposes the injected scheduled executor as a plain Executor, so callers can hand it work but
 * cannot schedule or shut it down.
 */
package com.eldarex.sah.android.utils.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Runs work off the main thread, on the application's scheduled executor.
 */
@Singleton
public class BackgroundExecutor implements Executor
{
    private final ScheduledExecutorService _executor;

    @Inject
    public BackgroundExecutor(ScheduledExecutorService executor)
    {
        _executor = executor;
    }

    @Override
    public void execute(Runnable runnable)
    {
        // Runs without delay; what happens on rejection is up to the shared service.
        _executor.execute(runnable);
    }
}
