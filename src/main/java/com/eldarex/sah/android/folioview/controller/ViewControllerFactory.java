/*
 * Creates per-screen view controllers, passing each the shared NavigationController,
 * ContentFactory and ThreadUtils it receives by injection. Callers only supply the activity and
 * folio.
 */
package com.eldarex.sah.android.folioview.controller;

import android.app.Activity;

import com.eldarex.sah.android.content.ContentFactory;
import com.eldarex.sah.android.model.Folio;
import com.eldarex.sah.android.utils.concurrent.ThreadUtils;

import javax.inject.Inject;

public class ViewControllerFactory
{
    private final NavigationController _navigationController;
    private final ContentFactory _contentFactory;
    private final ThreadUtils _threadUtils;

    @Inject
    public ViewControllerFactory(NavigationController navigationController, ContentFactory contentFactory,
            ThreadUtils threadUtils)
    {
        _navigationController = navigationController;
        _contentFactory = contentFactory;
        _threadUtils = threadUtils;
    }

    public FolioViewController createFolioController(Folio folio, Activity activity)
    {
        // Each call returns a new controller that registers on the navigation signal, so each one
        // needs its own onDestroy.
        return new FolioViewController(activity, folio, _navigationController, _contentFactory, _threadUtils);
    }

    public HudViewController createHudViewController(Activity activity, Folio folio)
    {
        return new HudViewController(activity);
    }
}
