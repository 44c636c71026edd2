/*
 * Dagger 1 binding that builds ContentFactory and fills its seven package-visible fields from
 * bindings resolved through the Linker. The linker must call attach before get or injectMembers,
 * because those read the Binding fields that only attach fills in. get creates the object with the
 * no-argument constructor and then injects its members. getDependencies reports the same seven
 * bindings so the graph can be checked for cycles.
 */
package com.eldarex.sah.android.content;

import com.eldarex.sah.android.folioview.controller.FolioViewUtils;
import com.eldarex.sah.android.folioview.model.FolioViewModel;
import com.eldarex.sah.android.image.BitmapFactory;
import com.eldarex.sah.android.pdf.PdfManager;
import com.eldarex.sah.android.signal.SignalFactory;
import com.eldarex.sah.android.utils.ActivityLifecycleService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<ContentFactory>} implementation which injects requested
 * dependencies.
 * <p>
 * InjectAdapter for {@link com.eldarex.sah.android.content.ContentFactory
 * ContentFactory}:
 * 
 * <pre>
 *   public ContentFactory();
 *   members:	
 *   {@literal @}Inject(members=[], 
 *   	com.eldarex.sah.android.content.RendererFactory _rendererFactory, com.eldarex.sah.android.folioview.controller.FolioViewUtils _folioViewUtils, 
 *   	com.eldarex.sah.android.image.BitmapFactory _bitmapFactory, com.eldarex.sah.android.pdf.PdfManager _pdfManager, 
 *   	com.eldarex.sah.android.folioview.model.FolioViewModel _folioViewModel, com.eldarex.sah.android.signal.SignalFactory _signalFactory, 
 *   	com.eldarex.sah.android.utils.ActivityLifecycleService _activityLifecycleService)
 */
public final class ContentFactory$$InjectAdapter extends Binding<ContentFactory> implements MembersInjector<ContentFactory>, Provider<ContentFactory> {
  /**
   * Each Binding field is null until attach runs, then holds the linker's binding for the matching
   * ContentFactory field.
   */
  private Binding<RendererFactory> _rendererFactory;
  private Binding<FolioViewUtils> _folioViewUtils;
  private Binding<BitmapFactory> _bitmapFactory;
  private Binding<PdfManager> _pdfManager;
  private Binding<FolioViewModel> _folioViewModel;
  private Binding<SignalFactory> _signalFactory;
  private Binding<ActivityLifecycleService> _activityLifecycleService;

  public ContentFactory$$InjectAdapter() {
    // The first key is the provider key and the second the members-injection key; true marks the
    // binding as a singleton, matching @Singleton on ContentFactory, and ContentFactory.class is
    // named as the requirer.
    super("com.eldarex.sah.android.content.ContentFactory", "members/com.eldarex.sah.android.content.ContentFactory", true, ContentFactory.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Each binding is requested by the fully qualified class name as its key, with
    // ContentFactory.class named as the requirer if the key cannot be resolved.
    _rendererFactory = (Binding<RendererFactory>)linker.requestBinding("com.eldarex.sah.android.content.RendererFactory", ContentFactory.class);
    _folioViewUtils = (Binding<FolioViewUtils>)linker.requestBinding("com.eldarex.sah.android.folioview.controller.FolioViewUtils", ContentFactory.class);
    _bitmapFactory = (Binding<BitmapFactory>)linker.requestBinding("com.eldarex.sah.android.image.BitmapFactory", ContentFactory.class);
    _pdfManager = (Binding<PdfManager>)linker.requestBinding("com.eldarex.sah.android.pdf.PdfManager", ContentFactory.class);
    _folioViewModel = (Binding<FolioViewModel>)linker.requestBinding("com.eldarex.sah.android.folioview.model.FolioViewModel", ContentFactory.class);
    _signalFactory = (Binding<SignalFactory>)linker.requestBinding("com.eldarex.sah.android.signal.SignalFactory", ContentFactory.class);
    _activityLifecycleService = (Binding<ActivityLifecycleService>)linker.requestBinding("com.eldarex.sah.android.utils.ActivityLifecycleService", ContentFactory.class);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All seven go into injectMembersBindings and none into getBindings, because the constructor
    // takes no arguments and every dependency arrives through field injection.
    injectMembersBindings.add(_rendererFactory);
    injectMembersBindings.add(_folioViewUtils);
    injectMembersBindings.add(_bitmapFactory);
    injectMembersBindings.add(_pdfManager);
    injectMembersBindings.add(_folioViewModel);
    injectMembersBindings.add(_signalFactory);
    injectMembersBindings.add(_activityLifecycleService);
  }

  @Override public ContentFactory get() {
    // The new instance keeps all seven fields null until injectMembers returns.
    ContentFactory result = new ContentFactory();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ContentFactory object) {
    // Each value comes from the dependency's own binding, so whether it is shared or fresh depends
    // on that binding; fields are set one by one, so an exception from a later binding leaves the
    // earlier fields already assigned.
    object._rendererFactory = _rendererFactory.get();
    object._folioViewUtils = _folioViewUtils.get();
    object._bitmapFactory = _bitmapFactory.get();
    object._pdfManager = _pdfManager.get();
    object._folioViewModel = _folioViewModel.get();
    object._signalFactory = _signalFactory.get();
    object._activityLifecycleService = _activityLifecycleService.get();
  }
}
