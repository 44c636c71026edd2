/*
 * Dagger binding that builds and field-injects FolioActivity. attach asks the Linker for one
 * binding per injected field, plus a members binding for the DpsActivity superclass, and stores
 * each in a field. getDependencies reports those bindings so the graph can validate and link them.
 * injectMembers copies a value from each binding into the activity's matching field, then lets the
 * supertype binding fill the inherited fields. get creates an activity with its no-argument
 * constructor and runs injectMembers on it. attach must run before get or injectMembers, because
 * until then every binding field is null.
 */
package com.eldarex.sah.android.folioview;

import com.eldarex.sah.android.content.ContentFactory;
import com.eldarex.sah.android.content.MediaPlaybackManager;
import com.eldarex.sah.android.content.RendererFactory;
import com.eldarex.sah.android.foliomodel.parser.FolioXmlReader;
import com.eldarex.sah.android.folioview.controller.NavigationController;
import com.eldarex.sah.android.folioview.controller.ViewControllerFactory;
import com.eldarex.sah.android.folioview.gesture.FolioViewGestureDetector;
import com.eldarex.sah.android.folioview.gesture.FolioViewGestureListener;
import com.eldarex.sah.android.folioview.model.FolioViewModel;
import com.eldarex.sah.android.image.BitmapFactory;
import com.eldarex.sah.android.image.BitmapPool;
import com.eldarex.sah.android.library.model.LibraryModel;
import com.eldarex.sah.android.library.operation.OperationFactory;
import com.eldarex.sah.android.pdf.PdfManager;
import com.eldarex.sah.android.persistence.PersistenceManager;
import com.eldarex.sah.android.utils.DeviceUtils;
import com.eldarex.sah.android.utils.DpsActivity;
import com.eldarex.sah.android.utils.StorageUtils;
import com.eldarex.sah.android.utils.concurrent.BackgroundExecutor;
import com.eldarex.sah.android.utils.concurrent.ThreadUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that injects the members of FolioActivity.
 */
public final class FolioActivity$$InjectAdapter extends Binding<FolioActivity> implements MembersInjector<FolioActivity>, Provider<FolioActivity> {
  /**
   * Each Binding field holds the linked source for the FolioActivity field of the same name. It
   * stays null until attach runs, and injectMembers reads from it.
   */
  private Binding<DeviceUtils> _deviceUtils;
  private Binding<NavigationController> _navigationController;
  private Binding<ContentFactory> _contentFactory;
  private Binding<FolioXmlReader> _folioXmlReader;
  private Binding<ViewControllerFactory> _controllerFactory;
  private Binding<LibraryModel> _libraryModel;
  private Binding<OperationFactory> _operationFactory;
  private Binding<BackgroundExecutor> _executor;
  private Binding<FolioViewModel> _viewModel;
  private Binding<RendererFactory> _rendererFactory;
  private Binding<BitmapFactory> _bitmapFactory;
  private Binding<BitmapPool> _bitmapPool;
  private Binding<PdfManager> _pdfManager;
  private Binding<MediaPlaybackManager> _mediaPlaybackManager;
  private Binding<PersistenceManager> _persistenceManager;
  private Binding<ThreadUtils> _threadUtils;
  private Binding<StorageUtils> _storageUtils;
  private Binding<FolioViewGestureDetector> _gestureDetector;
  private Binding<FolioViewGestureListener> _gestureListener;
  /**
   * Members-only binding for DpsActivity. It fills the fields the superclass declares, not any
   * FolioActivity field.
   */
  private Binding<DpsActivity> supertype;

  /**
   * The provide key is the class name and the members key has the "members/" prefix. The false
   * flag makes the binding non-singleton, so each get() returns a fresh activity.
   * FolioActivity.class is recorded as the requirer, so link errors name it.
   */
  public FolioActivity$$InjectAdapter() {
    super("com.eldarex.sah.android.folioview.FolioActivity", "members/com.eldarex.sah.android.folioview.FolioActivity", false, FolioActivity.class);
  }

  /**
   * Requests the bindings for all injected fields
   * @param linker resolves the bindings
   */
  @Override
  public void attach(Linker linker) {
    // Keys are fully qualified class names with no qualifier. A type that the graph cannot bind
    // fails at link time, not when the field is later read.
    _deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("com.eldarex.sah.android.utils.DeviceUtils", FolioActivity.class);
    _navigationController = (Binding<NavigationController>) linker.requestBinding("com.eldarex.sah.android.folioview.controller.NavigationController", FolioActivity.class);
    _contentFactory = (Binding<ContentFactory>) linker.requestBinding("com.eldarex.sah.android.content.ContentFactory", FolioActivity.class);
    _folioXmlReader = (Binding<FolioXmlReader>) linker.requestBinding("com.eldarex.sah.android.foliomodel.parser.FolioXmlReader", FolioActivity.class);
    _controllerFactory = (Binding<ViewControllerFactory>) linker.requestBinding("com.eldarex.sah.android.folioview.controller.ViewControllerFactory", FolioActivity.class);
    _libraryModel = (Binding<LibraryModel>) linker.requestBinding("com.eldarex.sah.android.library.model.LibraryModel", FolioActivity.class);
    _operationFactory = (Binding<OperationFactory>) linker.requestBinding("com.eldarex.sah.android.library.operation.OperationFactory", FolioActivity.class);
    _executor = (Binding<BackgroundExecutor>) linker.requestBinding("com.eldarex.sah.android.utils.concurrent.BackgroundExecutor", FolioActivity.class);
    _viewModel = (Binding<FolioViewModel>) linker.requestBinding("com.eldarex.sah.android.folioview.model.FolioViewModel", FolioActivity.class);
    _rendererFactory = (Binding<RendererFactory>) linker.requestBinding("com.eldarex.sah.android.content.RendererFactory", FolioActivity.class);
    _bitmapFactory = (Binding<BitmapFactory>) linker.requestBinding("com.eldarex.sah.android.image.BitmapFactory", FolioActivity.class);
    _bitmapPool = (Binding<BitmapPool>) linker.requestBinding("com.eldarex.sah.android.image.BitmapPool", FolioActivity.class);
    _pdfManager = (Binding<PdfManager>) linker.requestBinding("com.eldarex.sah.android.pdf.PdfManager", FolioActivity.class);
    _mediaPlaybackManager = (Binding<MediaPlaybackManager>) linker.requestBinding("com.eldarex.sah.android.content.MediaPlaybackManager", FolioActivity.class);
    _persistenceManager = (Binding<PersistenceManager>) linker.requestBinding("com.eldarex.sah.android.persistence.PersistenceManager", FolioActivity.class);
    _threadUtils = (Binding<ThreadUtils>) linker.requestBinding("com.eldarex.sah.android.utils.concurrent.ThreadUtils", FolioActivity.class);
    _storageUtils = (Binding<StorageUtils>) linker.requestBinding("com.eldarex.sah.android.utils.StorageUtils", FolioActivity.class);
    _gestureDetector = (Binding<FolioViewGestureDetector>) linker.requestBinding("com.eldarex.sah.android.folioview.gesture.FolioViewGestureDetector", FolioActivity.class);
    _gestureListener = (Binding<FolioViewGestureListener>) linker.requestBinding("com.eldarex.sah.android.folioview.gesture.FolioViewGestureListener", FolioActivity.class);
    // The "members/" key asks for the DpsActivity members injector rather than a provider, so the
    // superclass is never instantiated through the graph. The extra boolean arguments change how
    // the linker treats this request compared with the field requests above.
    supertype = (Binding<DpsActivity>) linker.requestBinding("members/com.eldarex.sah.android.utils.DpsActivity", FolioActivity.class, false, true);
  }

  /**
   * Every binding goes into injectMembersBindings and none into getBindings. FolioActivity takes
   * no constructor arguments, so all of its dependencies are needed only for member injection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_deviceUtils);
    injectMembersBindings.add(_navigationController);
    injectMembersBindings.add(_contentFactory);
    injectMembersBindings.add(_folioXmlReader);
    injectMembersBindings.add(_controllerFactory);
    injectMembersBindings.add(_libraryModel);
    injectMembersBindings.add(_operationFactory);
    injectMembersBindings.add(_executor);
    injectMembersBindings.add(_viewModel);
    injectMembersBindings.add(_rendererFactory);
    injectMembersBindings.add(_bitmapFactory);
    injectMembersBindings.add(_bitmapPool);
    injectMembersBindings.add(_pdfManager);
    injectMembersBindings.add(_mediaPlaybackManager);
    injectMembersBindings.add(_persistenceManager);
    injectMembersBindings.add(_threadUtils);
    injectMembersBindings.add(_storageUtils);
    injectMembersBindings.add(_gestureDetector);
    injectMembersBindings.add(_gestureListener);
    injectMembersBindings.add(supertype);
  }

  /**
   * Builds the activity with its no-argument constructor and then fills its fields. A new instance
   * is returned on each call because the binding is not a singleton.
   */
  @Override
  public FolioActivity get() {
    FolioActivity result = new FolioActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Each binding's get() is assigned straight to the target's field. This direct assignment works
   * because those fields are package-private and this adapter is in the same package.
   */
  @Override
  public void injectMembers(FolioActivity object) {
    object._deviceUtils = _deviceUtils.get();
    object._navigationController = _navigationController.get();
    object._contentFactory = _contentFactory.get();
    object._folioXmlReader = _folioXmlReader.get();
    object._controllerFactory = _controllerFactory.get();
    object._libraryModel = _libraryModel.get();
    object._operationFactory = _operationFactory.get();
    object._executor = _executor.get();
    object._viewModel = _viewModel.get();
    object._rendererFactory = _rendererFactory.get();
    object._bitmapFactory = _bitmapFactory.get();
    object._bitmapPool = _bitmapPool.get();
    object._pdfManager = _pdfManager.get();
    object._mediaPlaybackManager = _mediaPlaybackManager.get();
    object._persistenceManager = _persistenceManager.get();
    object._threadUtils = _threadUtils.get();
    object._storageUtils = _storageUtils.get();
    object._gestureDetector = _gestureDetector.get();
    object._gestureListener = _gestureListener.get();
    // Runs last, after all of FolioActivity's own fields are set, and fills the fields DpsActivity
    // declares on the same object.
    supertype.injectMembers(object);
  }

}
