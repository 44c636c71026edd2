/*
 * Activity that displays one folio. onCreate finds the folio from the intent extras, either
 * through the library by id or by reading a manifest from a folio directory, then stores it in the
 * shared view model and creates the HUD controller. If the folio's required orientation matches
 * the device, it also builds the folio view, wires gestures and navigation signals, and starts a
 * background FolioParse from a chosen article. The parse operation is shared between the UI thread
 * and the parse completion handler and is guarded by a lock. onDestroy cancels the parse, tears
 * down controllers and unregisters the handlers onCreate added. onResume and
 * onConfigurationChanged recreate the activity when the displayed orientation no longer matches
 * the device.
 */
package com.eldarex.sah.android.folioview;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.eldarex.sah.android.MainApplication;
import com.eldarex.sah.android.R;
import com.eldarex.sah.android.content.ContentFactory;
import com.eldarex.sah.android.content.MediaPlaybackManager;
import com.eldarex.sah.android.content.RendererFactory;
import com.eldarex.sah.android.debug.log.DpsLog;
import com.eldarex.sah.android.debug.log.DpsLogCategory;
import com.eldarex.sah.android.foliomodel.SupportedOrientations;
import com.eldarex.sah.android.foliomodel.parser.FolioReaderException;
import com.eldarex.sah.android.foliomodel.parser.FolioXmlReader;
import com.eldarex.sah.android.folioview.controller.FolioViewController;
import com.eldarex.sah.android.folioview.controller.HudViewController;
import com.eldarex.sah.android.folioview.controller.NavigationController;
import com.eldarex.sah.android.folioview.controller.ViewControllerFactory;
import com.eldarex.sah.android.folioview.gesture.FolioViewGestureDetector;
import com.eldarex.sah.android.folioview.gesture.FolioViewGestureListener;
import com.eldarex.sah.android.folioview.model.FolioViewModel;
import com.eldarex.sah.android.folioview.view.FolioDrawerLayout;
import com.eldarex.sah.android.image.BitmapFactory;
import com.eldarex.sah.android.image.BitmapPool;
import com.eldarex.sah.android.library.model.LibraryModel;
import com.eldarex.sah.android.library.operation.FolioParse;
import com.eldarex.sah.android.library.operation.Operation;
import com.eldarex.sah.android.library.operation.OperationFactory;
import com.eldarex.sah.android.model.Article;
import com.eldarex.sah.android.model.ContentImpl;
import com.eldarex.sah.android.model.Folio;
import com.eldarex.sah.android.model.Orientation;
import com.eldarex.sah.android.model.ScrollPosition;
import com.eldarex.sah.android.pdf.PdfManager;
import com.eldarex.sah.android.persistence.PersistenceManager;
import com.eldarex.sah.android.signal.Signal;
import com.eldarex.sah.android.utils.DeviceUtils;
import com.eldarex.sah.android.utils.DpsActivity;
import com.eldarex.sah.android.utils.ModificationKey;
import com.eldarex.sah.android.utils.StorageLocation;
import com.eldarex.sah.android.utils.StorageUtils;
import com.eldarex.sah.android.utils.concurrent.BackgroundExecutor;
import com.eldarex.sah.android.utils.concurrent.ThreadUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.sql.SQLException;

import javax.inject.Inject;

/**
 * Activity which corresponds to viewing of a Folio. Appropriate controllers are created here, and
 * main content views are interjected here and handled.
 */
public class FolioActivity extends DpsActivity {

    /**
     * Filled by the constructor through the application graph before onCreate runs. They are
     * package-private so the injection adapter can assign them directly.
     */
    @Inject PersistenceManager _persistenceManager;
    @Inject BitmapFactory _bitmapFactory;
    @Inject BitmapPool _bitmapPool;
    @Inject ContentFactory _contentFactory;
    @Inject DeviceUtils _deviceUtils;
    @Inject NavigationController _navigationController;
    @Inject ViewControllerFactory _controllerFactory;
    @Inject FolioViewGestureDetector _gestureDetector;
    @Inject BackgroundExecutor _executor;
    @Inject ThreadUtils _threadUtils;
    @Inject RendererFactory _rendererFactory;
    @Inject PdfManager _pdfManager;
    @Inject FolioViewModel _viewModel;
    @Inject FolioXmlReader _folioXmlReader;
    @Inject LibraryModel _libraryModel;
    @Inject MediaPlaybackManager _mediaPlaybackManager;
    @Inject OperationFactory _operationFactory;
    @Inject StorageUtils _storageUtils;
    @Inject FolioViewGestureListener _gestureListener;

    /**
     * Stays null when onCreate stops early or skips view setup because a rotation is pending.
     * onCreateOptionsMenu and onDestroy check for that null.
     */
    private FolioViewController _folioViewController;
    /**
     * Guards _folioParseOperation, which onCreate and onDestroy touch on the UI thread and
     * _folioParseHandler touches on whatever thread the work-done signal dispatches on.
     */
    private final Object _folioParseOperationLock = new Object();
    private FolioParse _folioParseOperation;
    private HudViewController _hudController;

    /**
     * Registered with addOnce, so it runs at most once per parse. It clears the operation
     * reference under the lock so that onDestroy does not cancel a parse that has already
     * finished. A parse error closes the activity through postParseError.
     */
    private final Signal.Handler<Operation<FolioParse.Progress>> _folioParseHandler =
            new Signal.Handler<Operation<FolioParse.Progress>>() {
                @Override
                public void onDispatch(Operation<FolioParse.Progress> message) {
                    String folioId = null;
                    synchronized (_folioParseOperationLock) {
                        if (_folioParseOperation != null) {
                            folioId = _folioParseOperation.getFolioId();
                        }
                        // Cleared even if it was already null, so after any completion the
                        // activity holds no parse operation.
                        _folioParseOperation = null;
                    }

                    DpsLog.d(DpsLogCategory.FOLIO_VIEW, "Lazy parse of %s completed!",
                            folioId == null ? "<unknown>" : folioId);

                    // A null throwable means the parse succeeded, and the activity then stays as
                    // it is.
                    Throwable throwable = message.getThrowable();
                    if (throwable != null) {
                        postParseError(throwable);
                    }
                }
            };

    private MenuItem _backButton = null;
    /**
     * True when the folio allows only one orientation and the device is in the other one, for
     * example PORTRAIT_ONLY while the device is LANDSCAPE. In that case onCreate builds no views,
     * registers no navigation handlers and starts no parse. onDestroy reads this flag to decide
     * whether there are handlers to remove.
     */
    private boolean _activityNeedsRotation = false;

    /**
     * Set only when the folio view is built. toggleToc does nothing to the drawer while it is
     * null.
     */
    private FolioDrawerLayout _contentView = null;

    /**
     * Injects the dependencies from the application graph
     */
    public FolioActivity() {
        // Fields are injected here, in the constructor, so they are ready before any lifecycle
        // callback runs.
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    /**
     * Loads the folio from the intent extras, sets up the controllers and views and
     * starts the lazy parse of the folio. Finishes the activity if the folio cannot be shown.
     *
     * @param bundle saved instance bundle to restore to
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        Bundle extras = getIntent().getExtras();
        Folio folio = getFolioFromExtras(extras);
        // A missing folio or one that is not viewable closes the activity before any signal
        // handler is registered.
        if (folio == null || !folio.isViewable()) {
            DpsLog.e(DpsLogCategory.FOLIO_VIEW, "Failed to load a folio from the Activity extras");
            finish();
            return;
        }


        // The folio is stored in the view model first, because the storage handler, onPause and
        // showAboutDialog all read it from there.
        _viewModel.setCurrentFolio(folio);

        // Closes the activity when the current folio's volume no longer resolves to a storage
        // location, for example after removal, or when the location can no longer be written.
        _storageChangedHandler = new Signal.Handler<Void>() {
            @Override
            public void onDispatch(Void message) {
                Folio folio = _viewModel.getCurrentFolio();
                if (folio != null) {
                    StorageLocation location = _storageUtils.getLocation(folio.getVolumeId());
                    if (location == null || !location.canWrite()) {
                        DpsLog.e(DpsLogCategory.FOLIO_VIEW, "Storage location removed");
                        FolioActivity.this.finish();
                    }
                }
            }
        };

        _storageUtils.getStorageChangedSignal().add(_storageChangedHandler);
        _hudController = _controllerFactory.createHudViewController(this, folio);
        // The HUD starts hidden. A confirmed single tap that no view handles toggles it.
        _hudController.hideHud();

        SupportedOrientations orientationToRequest = _viewModel.getOrientationToRequest();
        // NONE means the folio cannot be shown in any orientation, so the user sees a toast and
        // the activity closes.
        if (orientationToRequest == SupportedOrientations.NONE) {
            DpsLog.toast(
                    DpsLogCategory.FOLIO_VIEW, getString(R.string.unable_to_open_folio));
            finish();
            return;
        }

        Orientation currentOrientation = _deviceUtils.getCurrentOrientation();

        // Any other supported-orientations value leaves _activityNeedsRotation false.
        if (orientationToRequest == SupportedOrientations.PORTRAIT_ONLY) {
            _activityNeedsRotation = currentOrientation == Orientation.LANDSCAPE;
        } else if (orientationToRequest == SupportedOrientations.LANDSCAPE_ONLY) {
            _activityNeedsRotation = currentOrientation == Orientation.PORTRAIT;
        }
        _deviceUtils.setRequestedOrientation(this, orientationToRequest, true);

        // When a rotation is pending, this onCreate does not record the orientation in the view
        // model. After the device rotates, shouldRecreate can then see a mismatch and rebuild the
        // activity, which sets up the views in the correct orientation.
        if (!_activityNeedsRotation) {
            // Makes the hardware volume keys adjust media playback volume while the folio is open.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);

            _navigationController.setCurrentFolio(folio);
            // Both handlers are removed in onDestroy under the same _activityNeedsRotation
            // condition, so adding and removing stay paired.
            _navigationController.getNewPositionSavedSignal().add(_backStackSavedHandler);
            _navigationController.getNavigatedBackSignal().add(_navigatedBackHandler);

            _folioViewController = _controllerFactory.createFolioController(folio, this);

            // The folio controller's view must be a FolioDrawerLayout, because toggleToc opens and
            // closes its left drawer.
            _contentView = (FolioDrawerLayout) _folioViewController.getView();

            setContentView(_contentView);
            // This orientation is the one shouldRecreate compares against the device orientation.
            _viewModel.setCurrentOrientation(currentOrientation);

            _gestureListener.setRoot(_contentView);
            // Receives only taps that the gesture listener does not handle. A confirmed single tap
            // first dismisses the soft keyboard, then toggles the HUD.
            _gestureListener.setUnhandledOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    boolean handled = false;

                    // dismiss the keyboard if it's open
                    final InputMethodManager imm =
                            (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    View focusedView = getCurrentFocus();
                    if (focusedView != null) {
                        // Hiding the keyboard needs the focused view's window token. Clearing
                        // focus stops the keyboard from reopening on that view.
                        imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                        focusedView.clearFocus();
                    }

                    // Reports the tap as handled only when the HUD controller exists. Both
                    // double-tap callbacks return false, so double taps pass through.
                    if (_hudController != null) {
                        if (_hudController.hudIsVisible()) {
                            _hudController.hideHud();
                        } else {
                            _hudController.showHud();
                        }
                        handled = true;
                    }
                    return handled;
                }

                @Override
                public boolean onDoubleTapEvent(MotionEvent e) {
                    return false;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    return false;
                }
            });

            String folioId = folio.getId();

            // Article index the lazy parse starts from: the last article for right-bound folios
            // opened at the beginning, the first for other folios opened at the beginning,
            // otherwise the article in focus.
            int startArticleIndex = 0;

            // Example: a right-bound folio with 10 articles opened at the beginning starts at
            // index 9. A left-bound one starts at 0. A folio with a saved position starts at its
            // focus index.
            if (folio.getScrollPosition().equals(ScrollPosition.BEGINNING)) {
                if (folio.isRightBinding()) {
                    startArticleIndex = folio.getArticles().size() - 1;
                }
            } else {
                startArticleIndex = folio.getScrollPosition().getFocusIndex();
            }

            // Any earlier operation is cancelled before it is replaced, so only one parse is
            // tracked. The handler is attached before start so a fast completion is not missed.
            synchronized (_folioParseOperationLock) {
                if (_folioParseOperation != null) {
                    _folioParseOperation.cancel();
                    _folioParseOperation = null;
                }
                _folioParseOperation = _operationFactory.createFolioParse(folio, startArticleIndex);
                _folioParseOperation.getWorkDoneSignal().addOnce(_folioParseHandler);

                DpsLog.d(DpsLogCategory.FOLIO_VIEW, "Kicking off lazy parse of %s...", folioId);
                try {
                    // A double start is only logged. The operation stays referenced, and onDestroy
                    // will still cancel it.
                    _folioParseOperation.start(_executor);
                } catch (Operation.DoubleStartException e) {
                    DpsLog.e(DpsLogCategory.FOLIO_VIEW, e);
                }
            }
        }

    }

    /**
     * Hides the HUD and recreates the activity if the displayed orientation no longer matches
     * the device orientation
     */
    @Override
    protected void onResume() {
        super.onResume();

        // The HUD is hidden on every resume, even if it was visible when the activity paused.
        _hudController.hideHud();

        if (shouldRecreate()) {
            recreateActivity();
        }

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * The touch event callback for this activity
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns the detector's result. dispatchTouchEvent combines this with the views' result.
        return _gestureDetector.onTouchEvent(event);
    }

    /**
     * Lets the views take the touch first, then hands it to the gesture detector as well, so that
     * a tap on the page toggles the HUD while the page still scrolls.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Calls onUserInteraction on ACTION_DOWN, as the default dispatch does, because this
        // override replaces that default.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            onUserInteraction();
        }
        boolean handled = getWindow().superDispatchTouchEvent(event);
        // onTouchEvent is evaluated first in the expression, so the gesture detector sees every
        // event even when a view has already consumed it.
        return onTouchEvent(event) || handled;
    }

    private Folio getFolioFromExtras(Bundle bundle) {
        Folio folio = null;

        if (bundle == null) {
            DpsLog.e(DpsLogCategory.FOLIO_CONTROLLER, "Bundle extras are null. Arguments are" +
                    " required to start the folio activity");
        } else {

            String folioId = bundle.getString("folioId");
            if (folioId != null)
                folio = _libraryModel.getFolios().get(folioId);
            else {
                Object folderPathExtra = bundle.get("folio_dir");
                if (folderPathExtra == null) {
                    DpsLog.e(DpsLogCategory.FOLIO_CONTROLLER, "Folio root directory was null");
                } else {

                    Object scheme = bundle.get("folio_scheme");
                    // A scheme extra that is missing or not a String falls back to "file".
                    if (!(scheme instanceof String)) {
                        scheme = "file";
                    }

                    Object manifestNameObj = bundle.get("folio_manifest");
                    String manifestName =
                            (manifestNameObj instanceof String) ? (String) manifestNameObj : "Folio.xml";
                    Uri folioDirUri;

                    // A Uri extra is used as given, and the scheme extra is ignored.
                    if (folderPathExtra instanceof Uri) {
                        folioDirUri = (Uri) folderPathExtra;
                    } else {
                        folioDirUri = Uri.parse(scheme + "://" + folderPathExtra.toString());
                    }

                    Uri folioXmlPathUri = Uri.withAppendedPath(folioDirUri, manifestName);
                    Context context = getApplicationContext();
                    try {
                        ContentResolver resolver = context.getContentResolver();
                        // Try-with-resources closes the stream even if parsing throws.
                        try (InputStream stream = resolver.openInputStream(folioXmlPathUri)) {
                            folio = _folioXmlReader.readTopLevelFolioXml(stream, folioDirUri);
                        }


                        // Bundle coming in should use internal storage.
                        try {
                            // The folio's setters need its ModificationKey, which is a private
                            // field of ContentImpl, so it is read by reflection. The folio and
                            // each of its parts are then marked installed, the folio is marked
                            // viewable, and it is placed on the "internal" volume. Any failure
                            // here discards the folio.
                            Field field = ContentImpl.class.getDeclaredField("modificationKey");
                            field.setAccessible(true);
                            ModificationKey key = (ModificationKey) field.get(folio);
                            folio.setInstalled(key, true);
                            folio.setViewable(key, true);
                            folio.setVolumeId(key, "internal");
                            for (String partId : folio.getPartsMap().keySet()) {
                                folio.getPartsMap().get(partId).setInstalled(key, true);
                            }
                        } catch (Exception e) {
                            DpsLog.e(DpsLogCategory.FOLIO_VIEW, e);
                            folio = null;
                        }

                    } catch (FolioReaderException | IOException e) {
                        DpsLog.e(DpsLogCategory.FOLIO_VIEW, e);
                    }
                }
            }
        }

        return folio;
    }

    /**
     * Re-applies the fullscreen flag when the window regains focus while the HUD is hidden.
     *
     * @param hasFocus whether the app has focus or not
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Fullscreen is re-applied only while the HUD is hidden, so a visible HUD keeps its system
        // bars.
        if (hasFocus && !_hudController.hudIsVisible()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Persists the current folio in the background before the activity is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();

        // Saving runs on the background executor so that onPause does not block the UI thread. An
        // SQL failure is logged and the save is dropped.
        final Folio folio = _viewModel.getCurrentFolio();
        if (folio != null) {
            _executor.execute(new Runnable() {
                @Override
                public void run() {
                    DpsLog.d(DpsLogCategory.FOLIO_VIEWMODEL, "Persisting folio model for folio view: id = %s",
                            folio.getId());
                    try {
                        folio.persist();
                    } catch (SQLException e) {
                        DpsLog.e(DpsLogCategory.DATABASE, e);
                    }
                }
            });
        }

    }

    /**
     * Cancels the parse operation if it's still active and releases resources.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cleanup runs only when the activity is finishing or being recreated for a configuration
        // change.
        if (isFinishing() || isChangingConfigurations()) {
            synchronized (_folioParseOperationLock) {
                if (_folioParseOperation != null) {
                    _folioParseOperation.cancel();
                    _folioParseOperation = null;
                }
            }
            if (_folioViewController != null) {
                _folioViewController.onDestroy();
                _folioViewController = null;
            }

            // Renderer and bitmap resources are released on both finishing and recreation, so a
            // rebuilt activity starts without cached renderers or bitmaps.
            _rendererFactory.releaseResources();
            _bitmapFactory.releaseResources(false);

            // Clearing the orientation means the next instance's shouldRecreate sees a mismatch
            // until it records its own orientation.
            _viewModel.setCurrentFolio(null);
            _viewModel.setCurrentOrientation(null);

            if (!_activityNeedsRotation) {
                _navigationController.getNewPositionSavedSignal().remove(_backStackSavedHandler);
                _navigationController.getNavigatedBackSignal().remove(_navigatedBackHandler);
            }

            _storageUtils.getStorageChangedSignal().remove(_storageChangedHandler);
        }
    }

    /**
     * Initialize the contents of the Activity's standard options menu
     *
     * @param menu the menu to put ours into
     * @return true, when finished
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated only when the folio view exists, so a pending rotation shows an
        // empty menu.
        if (_folioViewController != null) {
            getMenuInflater().inflate(R.menu.main_menu, menu);

            menu.removeItem(R.id.menu_about);

            // The back button is only visible when there is a previous reading position
            _backButton = menu.findItem(R.id.menu_go_back);
            // _backButton is kept so the signal handlers can show or hide it later.
            _backButton.setVisible(_navigationController.canGoToPreviousReadingPosition());
        }

        return true;
    }

    /**
     * Handles action bar item clicks. When the home button is selected,
     * it should return the user to the library
     *
     * @param item that was clicked
     * @return true when the item's action has finished
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;

        // Every case returns true except the default one, which defers to the superclass.
        switch (item.getItemId()) {
            case R.id.menu_go_back:
                _navigationController.goToLastSavedPosition();
                handled = true;
                break;
            case R.id.menu_toc:
                toggleToc();
                handled = true;
                break;
            case R.id.menu_about:
                showAboutDialog();
                handled = true;
                break;
            case android.R.id.home:
                _navigationController.gotoLibrary();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        DpsLog.d(DpsLogCategory.ACTIVITY, "%s@%s - onNewIntent()", getClass().getSimpleName(),
                Integer.toHexString(hashCode()));
        Bundle extras = intent.getExtras();
        Folio folio = getFolioFromExtras(extras);

        // Recreates when a folio is found and it is a different instance from the current one, or
        // when "isResetActivity" is true. setIntent comes first so that the recreated activity's
        // onCreate reads the new extras.
        boolean isResetActivity = extras != null && extras.getBoolean("isResetActivity");
        if ((folio != null && folio != _viewModel.getCurrentFolio()) || isResetActivity) {
            // This new intent is for a separate Folio, so we should destroy and recreate the activity.
            setIntent(intent);
            recreate();
        }
    }

    /**
     * Called in the event that the parse resulted in an error
     */
    private void postParseError(Throwable throwable) {
        // The parse completion may arrive off the UI thread, so the toast and finish are posted to
        // it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DpsLog.toast(DpsLogCategory.FOLIO_VIEW, getString(R.string.unable_to_open_folio));
                finish();
            }
        });
    }

    /**
     * Recreates the activity when the displayed orientation no longer matches the device
     * orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        DpsLog.d(DpsLogCategory.ACTIVITY, "%s@%s - onConfigurationChanged()", getClass().getSimpleName(),
                Integer.toHexString(hashCode()));
        super.onConfigurationChanged(newConfig);

        // The same check runs in onResume, which covers orientation changes that happen while the
        // activity is not in the foreground.
        if (shouldRecreate()) {
            recreateActivity();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // The hardware menu key toggles the table of contents instead of opening the options menu.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            toggleToc();
            handled = true;
        } else {
            // Allow any key event to be handled by the super class.
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    /**
     * The left drawer of the content view holds the table of contents. The HUD is hidden even when
     * there is no content view.
     */
    private void toggleToc() {
        if (_contentView != null) {
            if (_contentView.isDrawerOpen(Gravity.LEFT)) {
                _contentView.closeDrawer(Gravity.LEFT);
            } else {
                _contentView.openDrawer(Gravity.LEFT);
            }
        }
        _hudController.hideHud();
    }


    /**
     * Shows the back button once a new reading position has been saved
     */
    private final Signal.Handler<Void> _backStackSavedHandler = new Signal.Handler<Void>() {
        @Override
        public void onDispatch(Void message) {
            // Signals may dispatch off the UI thread, so the menu item is changed on it.
            // _backButton stays null until the options menu is created.
            _threadUtils.runOnUiThread(new Runnable() {
                public void run() {
                    if (_backButton != null &&
                            !_backButton.isVisible()) {
                        _backButton.setVisible(true);
                    }
                }
            });
        }
    };

    /**
     * After navigating back, hides the back button if there is no previous position left
     * and starts the timer for the hud disappearing
     */
    private final Signal.Handler<Void> _navigatedBackHandler = new Signal.Handler<Void>() {
        @Override
        public void onDispatch(Void message) {
            _threadUtils.runOnUiThread(new Runnable() {
                public void run() {
                    // The button is hidden only once no earlier reading position is left. The HUD
                    // timer restarts after each back navigation.
                    if (!_navigationController.canGoToPreviousReadingPosition()) {
                        _backButton.setVisible(false);
                    }
                    _hudController.startHudTimer();
                }
            });
        }
    };


    /**
     * Occurs when the storage changes, we should finish this activity if the
     * current folio's storage is gone or no longer writable.
     */
    private Signal.Handler<Void> _storageChangedHandler = null;


    /**
     * Displays an AlertDialog displaying the Folio ID and Article ID of the article in view.
     */
    private void showAboutDialog() {
        // The article shown is the one at the folio's focus index. Nothing happens when there is
        // no current folio.
        Folio currentFolio = _viewModel.getCurrentFolio();

        if (currentFolio != null) {
            String aboutText = "Folio ID: " + currentFolio.getLocalStorageId() + "\n";

            Article currentArticle =
                    currentFolio.getArticles().get(currentFolio.getScrollPosition().getFocusIndex());
            aboutText += "Article ID: " + currentArticle.getLocalStorageId();

            // The dialog is attached to the application's current activity rather than this one,
            // and it is skipped when there is none.
            Activity currentActivity = MainApplication.getCurrentActivity();
            if (currentActivity != null) {
                new AlertDialog.Builder(currentActivity)
                        .setMessage(aboutText)
                        .setPositiveButton(R.string.OK, null)
                        .show();
            } else {
                DpsLog.e(DpsLogCategory.ACTIVITY,
                        "Cannot show about dialog because the currentActivity is null");
            }
        }
    }


    /**
     * A null orientation in the view model, whether never recorded or cleared in onDestroy, never
     * equals the device orientation, so it counts as a mismatch.
     */
    private boolean isDisplayedFolioOrientationMatchDeviceOrientation() {

        Orientation previouslySelectedOrientation = _viewModel.getCurrentOrientation();

        Orientation currentDeviceOrientation = _deviceUtils.getCurrentOrientation();
        return currentDeviceOrientation == previouslySelectedOrientation;
    }

    /**
     * Example: rotating the device while it is locked or the screen is off does not recreate. The
     * mismatch is acted on later, in onResume or the next configuration change, once the screen is
     * on and unlocked.
     */
    private boolean shouldRecreate() {
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);

        return
                !isScreenLocked() &&
                        powerManager.isScreenOn() &&
                        !isDisplayedFolioOrientationMatchDeviceOrientation();
    }

    /**
     * recreate() is posted to the UI thread instead of being called inside the lifecycle or
     * configuration callback that triggered it.
     */
    private void recreateActivity() {
        _threadUtils.postOnUiThread(new Runnable() {
            @Override
            public void run() {
                recreate();
            }
        }, 1, false);
    }

    /**
     * True while the keyguard restricts input, which is the case when the lock screen is showing.
     */
    private boolean isScreenLocked() {
        Context context = MainApplication.getAppContext();
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager.inKeyguardRestrictedInputMode();
    }

}
