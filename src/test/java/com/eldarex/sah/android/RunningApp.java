package com.eldarex.sah.android;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dagger.ObjectGraph;

/**
 * Base of the tests that run the app as Robolectric starts it: each test gets a fresh application
 * and graph, and the database helper that OrmLite keeps in a static is released after it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class RunningApp
{
    protected final ObjectGraph _graph = MainApplication.getApplication().getApplicationGraph();

    @After
    public void releaseDatabase()
    {
        OpenHelperManager.releaseHelper();
    }
}
