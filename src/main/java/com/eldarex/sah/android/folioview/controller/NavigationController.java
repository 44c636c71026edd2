/*
 * Keeps the current folio's reading position and a back stack of positions the reader has left.
 * goToArticle pushes the current position, signals the save, then stores and dispatches the new
 * position. goToLastSavedPosition pops and applies the latest saved position, then signals the
 * return. setCurrentFolio must come before either, since both read the folio, and it empties the
 * stack so positions never carry over between folios.
 */
package com.eldarex.sah.android.folioview.controller;

import android.app.Activity;
import android.content.Intent;

import com.eldarex.sah.android.LibraryActivity;
import com.eldarex.sah.android.MainApplication;
import com.eldarex.sah.android.model.Folio;
import com.eldarex.sah.android.model.ScrollPosition;
import com.eldarex.sah.android.signal.Signal;
import com.eldarex.sah.android.signal.SignalFactory;

import java.util.ArrayDeque;
import java.util.Deque;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Moves the reader between articles and keeps the positions left, to go back to.
 */
@Singleton
public class NavigationController
{
    private final Signal<Void> _newPositionSavedSignal;
    private final Signal<Void> _navigatedBackSignal;
    private final Signal<ScrollPosition> _positionChangedSignal;
    /**
     * Last in, first out: after going from article 0 to 3 and then to 7, going back yields 3, then
     * 0.
     */
    private final Deque<ScrollPosition> _savedPositions = new ArrayDeque<ScrollPosition>();
    private Folio _folio;

    @Inject
    public NavigationController(SignalFactory signalFactory)
    {
        _newPositionSavedSignal = signalFactory.createSignal();
        _navigatedBackSignal = signalFactory.createSignal();
        _positionChangedSignal = signalFactory.createSignal();
    }

    public void setCurrentFolio(Folio folio)
    {
        _folio = folio;
        _savedPositions.clear();
    }

    public Signal<Void> getNewPositionSavedSignal()
    {
        return _newPositionSavedSignal;
    }

    public Signal<Void> getNavigatedBackSignal()
    {
        return _navigatedBackSignal;
    }

    /**
     * Tells the position the reader is to show.
     */
    public Signal<ScrollPosition> getPositionChangedSignal()
    {
        return _positionChangedSignal;
    }

    public boolean canGoToPreviousReadingPosition()
    {
        return !_savedPositions.isEmpty();
    }

    /**
     * Goes to the article, saving the position left.
     */
    public void goToArticle(int articleIndex)
    {
        // The position is saved before moveTo replaces it, and the saved signal fires before the
        // position change.
        _savedPositions.push(_folio.getScrollPosition());
        _newPositionSavedSignal.dispatch(null);
        // No range check happens here; FolioViewController shows a blank page for an index outside
        // the articles.
        moveTo(new ScrollPosition(articleIndex));
    }

    public void goToLastSavedPosition()
    {
        // An empty stack makes this call do nothing and dispatch no signal.
        if (!_savedPositions.isEmpty())
        {
            moveTo(_savedPositions.pop());
            // The back signal fires after the position change, so its handlers find the folio
            // already at the restored position.
            _navigatedBackSignal.dispatch(null);
        }
    }

    public void gotoLibrary()
    {
        Activity activity = MainApplication.getCurrentActivity();
        if (activity != null)
        {
            // FLAG_ACTIVITY_CLEAR_TOP brings back an existing library activity by closing those
            // above it, and finishing the current activity removes the reader.
            activity.startActivity(new Intent(activity, LibraryActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            activity.finish();
        }
    }

    private void moveTo(ScrollPosition position)
    {
        // The folio is updated first, so handlers that read its position during dispatch get the
        // new one.
        _folio.setScrollPosition(position);
        _positionChangedSignal.dispatch(position);
    }
}
