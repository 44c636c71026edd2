package com.eldarex.sah.android;

import android.os.Looper;

import com.eldarex.sah.android.configuration.SettingsService;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import dagger.ObjectGraph;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app as Robolectric starts it: each test gets a fresh application
 * and graph, and the database helper that OrmLite keeps in a static is released after it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class RunningApp
{
    protected final ObjectGraph _graph = MainApplication.getApplication().getApplicationGraph();

    /**
     * Puts the given settings in place of those the app ships.
     */
    protected void useSettings(String json) throws Exception
    {
        Field settings = SettingsService.class.getDeclaredField("_settings");
        settings.setAccessible(true);
        settings.set(_graph.get(SettingsService.class), new JSONObject(json));
    }

    /**
     * Runs the main loop until the condition holds, for five seconds at most.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception
    {
        for (int i = 0; i < 250 && !condition.call(); i++)
        {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void releaseDatabase()
    {
        OpenHelperManager.releaseHelper();
    }
}
