/*
 * A JUnit rule that starts the entitlement server script in a separate python3 process before each
 * test and ends it after the test. The port 8642 is passed as an argument. The first line the
 * script prints must mention that port, and this is taken as the sign that the server is
 * listening. A test can call stop() early to make the server unreachable.
 */
package com.eldarex.sah.android;

import org.junit.rules.ExternalResource;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Runs the entitlement stand-in of stubs/server on the port that the app's settings name.
 */
public class StandInServer extends ExternalResource
{
    private Process _process;

    @Override
    protected void before() throws Throwable
    {
        _process = new ProcessBuilder("python3", "stubs/server/entitlement_server.py", "8642")
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        // readLine() blocks until the script prints its first line. It returns null if the process
        // ends without printing anything.
        String line = new BufferedReader(new InputStreamReader(_process.getInputStream(), "UTF-8")).readLine();
        if (line == null || !line.contains("8642"))
        {
            throw new IllegalStateException("The stand-in server did not start: " + line);
        }
    }

    public void stop() throws InterruptedException
    {
        _process.destroy();
        // Waiting for the process to end makes sure the port is free before the next test starts
        // another server.
        _process.waitFor();
    }

    @Override
    protected void after()
    {
        try
        {
            stop();
        }
        catch (InterruptedException e)
        {
            // Restores the interrupt flag, because after() cannot throw InterruptedException.
            Thread.currentThread().interrupt();
        }
    }
}
