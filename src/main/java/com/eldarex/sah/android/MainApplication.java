/*
 * Creates the application's Dagger object graph at startup and exposes it through static
 * accessors, together with the application, its context and the activity last recorded by
 * setCurrentActivity. onCreate sets the static context and application before init, so code that
 * runs while the graph is built or the viewer is upgraded can already reach them. init builds the
 * graph from getModules, injects static fields, and then runs the viewer upgrade.
 */
package com.eldarex.sah.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.eldarex.sah.android.debug.log.DpsLog;
import com.eldarex.sah.android.debug.log.DpsLogCategory;
import com.eldarex.sah.android.persistence.UpgradeHelper;
import com.eldarex.sah.android.utils.Version;

import dagger.ObjectGraph;

import java.util.Arrays;
import java.util.List;

public class MainApplication extends Application
{
    private static Activity _currentActivity;
    private static MainApplication _application;
    private static Context _context;

    public static final Version VIEWER_VERSION                   = new Version(32, 5, 6);
    public static final Version MINIMUM_PARSEABLE_FORMAT_VERSION = new Version(1, 7);

    private ObjectGraph _graph;

    @Override
    public void onCreate()
    {
        _context = getApplicationContext();
        _application = this;
        init();
        super.onCreate();
    }

    protected void init()
    {
        _graph = ObjectGraph.create(getModules().toArray());
        _graph.injectStatics();

        getApplicationGraph().get(UpgradeHelper.class).upgradeViewer();
    }

    /**
     * A subclass can override this to build the graph from different modules; the default list
     * holds a single ApplicationModule bound to this application.
     */
    protected List<Object> getModules()
    {
        return Arrays.<Object>asList(new ApplicationModule(this));
    }

    public static Context getAppContext()
    {
        return _context;
    }

    public static Activity getCurrentActivity()
    {
        return _currentActivity;
    }

    public static void setCurrentActivity( Activity activity )
    {
        DpsLog.d(DpsLogCategory.ACTIVITY, "MainApplication.setCurrentActivity(): %s", activity);
        _currentActivity = activity;
    }

    public static MainApplication getApplication()
    {
        return _application;
    }

    /**
     * Relies on the context set in onCreate; before onCreate runs, getAppContext returns null and
     * this call throws.
     */
    public static String getResourceString( int resourceId )
    {
        return MainApplication.getAppContext().getResources().getString( resourceId );
    }

    public ObjectGraph getApplicationGraph()
    {
        return _graph;
    }
}
