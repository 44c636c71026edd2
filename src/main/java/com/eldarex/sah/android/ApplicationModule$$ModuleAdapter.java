/*
 * Connects ApplicationModule to Dagger's runtime. It lists the module's entry-point keys and
 * static-injection classes, creates a module when none is supplied, and registers one Binding per
 * provider method under the fully qualified type name that requesters use as the key. Each nested
 * adapter keeps the module instance and states whether its result is a singleton. Adapters that
 * have dependencies resolve them through the Linker in attach and report them in getDependencies
 * for graph validation. Every adapter calls its matching provider method in get. For adapters with
 * dependencies, attach must run before get, because their dependency fields start out null.
 */
package com.eldarex.sah.android;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.eldarex.sah.android.auth.AuthenticationProvider;
import com.eldarex.sah.android.configuration.SettingsService;
import com.eldarex.sah.android.content.overlays.AnimatorSetFactory;
import com.eldarex.sah.android.library.operation.DownloadManager;
import com.eldarex.sah.android.persistence.ApplicationOpenHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.ObjectGraph;
import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

/**
 * The inherited module field holds the instance these bindings call. It is either the module
 * passed to the graph or the one made by newModule.
 */
public final class ApplicationModule$$ModuleAdapter extends ModuleAdapter<ApplicationModule> {

  /**
   * Members-injection keys, each "members/" followed by the binary class name ($ marks a nested
   * class, as in OverlayActionTasks$OpenLinkActionTask). These are the types the graph accepts in
   * inject or get. A type missing here is rejected even if it can be constructed.
   */
  private static final String[] INJECTS = {
      "members/com.eldarex.sah.android.utils.ActivityLifecycleService",
      "members/com.eldarex.sah.android.utils.AlertUtils",
      "members/com.eldarex.sah.android.analytics.AnalyticsAppStartCloseMonitor",
      "members/com.eldarex.sah.android.jsapi.AnalyticsApi",
      "members/com.eldarex.sah.android.analytics.AnalyticsFolioController",
      "members/com.eldarex.sah.android.analytics.AnalyticsOverlayTrackingMonitor",
      "members/com.eldarex.sah.android.persistence.ApplicationOpenHelper",
      "members/com.eldarex.sah.android.model.Article",
      "members/com.eldarex.sah.android.folioview.controller.ArticleContentViewController",
      "members/com.eldarex.sah.android.folioview.view.ArticleInfoView",
      "members/com.eldarex.sah.android.library.operation.ArticleParse",
      "members/com.eldarex.sah.android.folioview.controller.ArticleViewController",
      "members/com.eldarex.sah.android.content.AssetView",
      "members/com.eldarex.sah.android.auth.AuthenticationFragment",
      "members/com.eldarex.sah.android.auth.AuthenticationHandler",
      "members/com.eldarex.sah.android.auth.AuthenticationHandlerFactory",
      "members/com.eldarex.sah.android.auth.AuthProgressDialogFactory",
      "members/com.eldarex.sah.android.content.overlays.BackgroundAudioService",
      "members/com.eldarex.sah.android.utils.concurrent.BackgroundExecutor",
      "members/com.eldarex.sah.android.image.BitmapFactory",
      "members/com.eldarex.sah.android.image.BitmapPool",
      "members/com.eldarex.sah.android.utils.BitmapUtils",
      "members/com.eldarex.sah.android.content.overlays.ButtonOverlayView",
      "members/com.eldarex.sah.android.configuration.SettingsService",
      "members/com.eldarex.sah.android.content.ContentFactory",
      "members/com.eldarex.sah.android.content.delegates.ContentLifecycleDelegateFactory",
      "members/com.eldarex.sah.android.folioview.model.ContentViewModel",
      "members/com.eldarex.sah.android.library.CoverGridView",
      "members/com.eldarex.sah.android.library.CoverView",
      "members/com.eldarex.sah.android.content.overlays.CrossfadeOverlayView",
      "members/com.eldarex.sah.android.content.CrossfadeView",
      "members/com.eldarex.sah.android.content.overlays.CustomVideoControls",
      "members/com.eldarex.sah.android.content.overlays.CustomVideoView",
      "members/com.eldarex.sah.android.jsapi.DeviceApi",
      "members/com.eldarex.sah.android.jsapi.ConfigurationApi",
      "members/com.eldarex.sah.android.utils.DeviceUtils",
      "members/com.eldarex.sah.android.jsapi.DialogApi",
      "members/com.eldarex.sah.android.entitlement.DirectEntitlementParser",
      "members/com.eldarex.sah.android.entitlement.DirectEntitlementService",
      "members/com.eldarex.sah.android.distribution.DistributionService",
      "members/com.eldarex.sah.android.webview.DpsAbstractWebView",
      "members/com.eldarex.sah.android.webview.DpsWebViewClient",
      "members/com.eldarex.sah.android.webview.DpsWebViewGestureListener",
      "members/com.eldarex.sah.android.webview.DpsWebViewJavascriptInterface",
      "members/com.eldarex.sah.android.library.EntitlementBannerView",
      "members/com.eldarex.sah.android.entitlement.EntitlementService",
      "members/com.eldarex.sah.android.entitlement.EntitlementXmlParser",
      "members/com.eldarex.sah.android.utils.ExternalIntentHandler",
      "members/com.eldarex.sah.android.utils.FileUtils",
      "members/com.eldarex.sah.android.model.Folio",
      "members/com.eldarex.sah.android.folioview.FolioActivity",
      "members/com.eldarex.sah.android.library.operation.FolioArchive",
      "members/com.eldarex.sah.android.utils.FolioDescriptorUtils",
      "members/com.eldarex.sah.android.model.FolioFactory",
      "members/com.eldarex.sah.android.jsapi.FolioDataApi",
      "members/com.eldarex.sah.android.library.operation.FolioDownload",
      "members/com.eldarex.sah.android.library.FolioOpenController",
      "members/com.eldarex.sah.android.library.operation.FolioParse",
      "members/com.eldarex.sah.android.library.preview.FolioPreviewProvider",
      "members/com.eldarex.sah.android.library.preview.FolioPreviewProviderDependencyFactory",
      "members/com.eldarex.sah.android.library.operation.FolioPurchase",
      "members/com.eldarex.sah.android.library.operation.FolioUpdate",
      "members/com.eldarex.sah.android.folioview.controller.FolioViewController",
      "members/com.eldarex.sah.android.folioview.model.FolioViewModel",
      "members/com.eldarex.sah.android.folioview.controller.FolioViewUtils",
      "members/com.eldarex.sah.android.foliomodel.parser.FolioXmlReader",
      "members/com.eldarex.sah.android.library.operation.GetFolioInfo",
      "members/com.eldarex.sah.android.content.overlays.FullscreenCustomVideoControls",
      "members/com.eldarex.sah.android.content.overlays.FullscreenVideoActivity",
      "members/com.eldarex.sah.android.HtmlLibraryFragment",
      "members/com.eldarex.sah.android.library.HtmlLibraryView",
      "members/com.eldarex.sah.android.content.HtmlAssetView",
      "members/com.eldarex.sah.android.net.HttpUrlConnectionFactory",
      "members/com.eldarex.sah.android.utils.HttpUtils",
      "members/com.eldarex.sah.android.content.overlays.ImageOverlayView",
      "members/com.eldarex.sah.android.content.overlays.ImagePanOverlayView",
      "members/com.eldarex.sah.android.content.overlays.ImageSequenceOverlayView",
      "members/com.eldarex.sah.android.webview.JavascriptEventToViewerGesture",
      "members/com.eldarex.sah.android.jsapi.JsApiMediator",
      "members/com.eldarex.sah.android.utils.JsonUtils",
      "members/com.eldarex.sah.android.LibraryActivity",
      "members/com.eldarex.sah.android.jsapi.LibraryApi",
      "members/com.eldarex.sah.android.jsapi.LibraryApiMediator",
      "members/com.eldarex.sah.android.library.model.LibraryModel",
      "members/com.eldarex.sah.android.library.operation.LibraryUpdate",
      "members/com.eldarex.sah.android.library.model.LibraryViewModel",
      "members/com.eldarex.sah.android.library.operation.LoadPreview",
      "members/com.eldarex.sah.android.logging.LoggingService",
      "members/com.eldarex.sah.android.content.MediaPlaybackManager",
      "members/com.eldarex.sah.android.utils.MediaUtils",
      "members/com.eldarex.sah.android.content.MemoryManager",
      "members/com.eldarex.sah.android.persistence.ModelObjectCache",
      "members/com.eldarex.sah.android.content.overlays.MultiStateOverlayView",
      "members/com.eldarex.sah.android.NativeLibraryFragment",
      "members/com.eldarex.sah.android.folioview.controller.NavigationController",
      "members/com.eldarex.sah.android.utils.NetworkUtils",
      "members/com.eldarex.sah.android.utils.NotificationHelper",
      "members/com.eldarex.sah.android.analytics.OmnitureTracker",
      "members/com.eldarex.sah.android.library.operation.OperationFactory",
      "members/com.eldarex.sah.android.library.operation.OperationManager",
      "members/com.eldarex.sah.android.model.OtherFolioPart",
      "members/com.eldarex.sah.android.content.overlays.binding.OverlayActionTasks$OpenLinkActionTask",
      "members/com.eldarex.sah.android.content.overlays.binding.OverlayActionTasks$ParallelActionTask",
      "members/com.eldarex.sah.android.content.overlays.binding.OverlayBindingActionService",
      "members/com.eldarex.sah.android.analytics.overlays.OverlayStartTracker",
      "members/com.eldarex.sah.android.analytics.overlays.OverlayTracker",
      "members/com.eldarex.sah.android.library.operation.PartDownload",
      "members/com.eldarex.sah.android.pdf.PdfManager",
      "members/com.eldarex.sah.android.persistence.PersistenceManager",
      "members/com.eldarex.sah.android.library.operation.PersistenceUtils",
      "members/com.eldarex.sah.android.library.PreviewCachingStrategyFactory",
      "members/com.eldarex.sah.android.utils.PreferencesService",
      "members/com.eldarex.sah.android.purchasing.PurchasingServiceFactory",
      "members/com.eldarex.sah.android.jsapi.ReadingApi",
      "members/com.eldarex.sah.android.jsapi.ReadingApiMediator",
      "members/com.eldarex.sah.android.library.operation.RegisterReceipt",
      "members/com.eldarex.sah.android.content.RendererFactory",
      "members/com.eldarex.sah.android.utils.RenditionUtils",
      "members/com.eldarex.sah.android.content.overlays.ScrollableFrameOverlayView",
      "members/com.eldarex.sah.android.utils.factories.ScrollerFactory",
      "members/com.eldarex.sah.android.folioview.view.ScrollView2D",
      "members/com.eldarex.sah.android.placeholder.SdcardBrowserActivity",
      "members/com.adobe.dps.sdk.ViewerSdkService$SdkBinder",
      "members/com.eldarex.sah.android.model.Section",
      "members/com.eldarex.sah.android.library.operation.SectionDownload",
      "members/com.eldarex.sah.android.library.operation.SectionUpdate",
      "members/com.eldarex.sah.android.library.settings.SettingsActivity",
      "members/com.eldarex.sah.android.jsapi.SettingsApi",
      "members/com.eldarex.sah.android.library.settings.SettingsFragment",
      "members/com.eldarex.sah.android.utils.SharedPreferencesFactory",
      "members/com.eldarex.sah.android.signal.SignalFactory",
      "members/com.eldarex.sah.android.library.operation.SignIn",
      "members/com.eldarex.sah.android.library.operation.SignOut",
      "members/com.eldarex.sah.android.utils.StorageLocation",
      "members/com.eldarex.sah.android.utils.StorageLocationFactory",
      "members/com.eldarex.sah.android.library.settings.StorageSelectorFragment",
      "members/com.nostra13.universalimageloader.utils.StorageUtils",
      "members/com.eldarex.sah.android.webview.InAppBrowserFragment",
      "members/com.eldarex.sah.android.content.overlays.SlideshowAnimator",
      "members/com.eldarex.sah.android.library.operation.StackDownloadManager",
      "members/com.eldarex.sah.android.utils.factories.StreamFactory",
      "members/com.eldarex.sah.android.model.Subscription",
      "members/com.eldarex.sah.android.library.operation.Subscribe",
      "members/com.eldarex.sah.android.jsapi.TransactionApi",
      "members/com.eldarex.sah.android.utils.concurrent.ThreadUtils",
      "members/com.eldarex.sah.android.folioview.toc.TocListAdapter",
      "members/com.eldarex.sah.android.folioview.toc.TocListView",
      "members/com.eldarex.sah.android.folioview.toc.TocListItemView",
      "members/com.eldarex.sah.android.analytics.TrackerService",
      "members/com.eldarex.sah.android.analytics.TrackerServiceUtils",
      "members/android.support.v4.util.TimeUtils",
      "members/com.eldarex.sah.android.persistence.UpgradeHelper",
      "members/com.eldarex.sah.android.analytics.overlays.VideoOverlayTracker",
      "members/com.eldarex.sah.android.content.overlays.VideoOverlayView",
      "members/com.eldarex.sah.android.folioview.model.VideoOverlayViewModel",
      "members/com.eldarex.sah.android.folioview.controller.ViewControllerFactory",
      "members/com.adobe.dps.sdk.ViewerSdkService",
      "members/com.eldarex.sah.android.utils.factories.ViewFactory",
      "members/com.eldarex.sah.android.library.operation.ViewFolio",
      "members/com.eldarex.sah.android.content.overlays.web.WebOverlayView",
      "members/com.eldarex.sah.android.WebViewActivity",
      "members/com.eldarex.sah.android.web.WebViewUtils",
  };

  private static final Class<?>[] STATIC_INJECTIONS = {
      com.eldarex.sah.android.image.BitmapFactory.class,
      com.eldarex.sah.android.folioview.controller.FolioViewUtils.class,
      com.eldarex.sah.android.library.operation.BaseFolioDownload.class,
      com.eldarex.sah.android.library.operation.BaseSectionDownload.class,
      com.eldarex.sah.android.library.operation.FolioArchive.class,
      com.eldarex.sah.android.model.Article.class,
      com.eldarex.sah.android.model.Folio.class,
      com.eldarex.sah.android.pdf.MuPdfLibrary.class,
      com.eldarex.sah.android.model.OtherFolioPart.class,
      com.eldarex.sah.android.model.Section.class,
      com.eldarex.sah.android.signal.collection.SignalingHashMap.class,
      com.eldarex.sah.android.signal.collection.SignalingArrayList.class,
      com.eldarex.sah.android.model.Subscription.class,
      com.adobe.reader.ARApp.class,
  };

  private static final Class<?>[] INCLUDES = {
  };

  public ApplicationModule$$ModuleAdapter() {
    // Arguments in order are: entry-point keys, static-injection classes, overrides false (these
    // bindings do not replace others with the same key), included modules, complete true (every
    // dependency must resolve at validation), and library true.
    super(INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  /**
   * Called when a graph is built from the module class instead of an instance.
   */
  @Override protected ApplicationModule newModule() {
    // The module made here has no application, so the Application, MainApplication and Context
    // bindings it backs yield null.
    return new ApplicationModule();
  }

  /**
   * Registers the twelve provider bindings. Each key is the canonical name of the provided type,
   * and a request made under any other string does not match.
   */
  @Override public void getBindings(Map<String, Binding<?>> map) {
    map.put("android.app.Application", new ProvideApplicationProvidesAdapter(module));
    map.put("com.eldarex.sah.android.MainApplication", new ProvideMainApplicationProvidesAdapter(module));
    // This is the key the database-helper binding asks for in attach, so that dependency resolves
    // to provideContext here.
    map.put("android.content.Context", new ProvideContextProvidesAdapter(module));
    map.put("dagger.ObjectGraph", new ProvideGraphProvidesAdapter(module));
    map.put("android.content.res.Resources", new ProvideResourcesProvidesAdapter(module));
    map.put("com.eldarex.sah.android.persistence.ApplicationOpenHelper", new ProvidesApplicationOpenHelperProvidesAdapter(module));
    map.put("com.eldarex.sah.android.library.operation.DownloadManager", new ProvideDownloadManagerProvidesAdapter(module));
    map.put("com.eldarex.sah.android.content.overlays.AnimatorSetFactory", new ProvideAnimatorSetFactoryProvidesAdapter(module));
    map.put("android.net.ConnectivityManager", new ProvideConnectivityManagerProvidesAdapter(module));
    // Requested by interface name, so callers depend on AuthenticationProvider and never learn
    // which service was chosen.
    map.put("com.eldarex.sah.android.auth.AuthenticationProvider", new ProvideAuthenticationProviderProvidesAdapter(module));
    map.put("com.nostra13.universalimageloader.core.ImageLoader", new ProvideImageLoaderProvidesAdapter(module));
    map.put("java.util.concurrent.ScheduledExecutorService", new ProvideScheduledExecutorProvidesAdapter(module));
  }

   /**
    * Unscoped binding: its singleton flag is false, so provideContext runs on every request,
    * although the same application object comes back each time.
    */
   public static final class ProvideContextProvidesAdapter extends Binding<Context>
      implements Provider<Context> {
    private final ApplicationModule module;

    public ProvideContextProvidesAdapter(ApplicationModule module) {
      // The arguments are the provide key, no members key, not a singleton, and the provider
      // signature, which Dagger names as the requirer in its error messages.
      super("android.content.Context", null, false, "com.eldarex.sah.android.ApplicationModule.provideContext()");
      this.module = module;
      // Marks the binding as library, so validation does not flag it when nothing consumes it.
      setLibrary(true);
    }

    /**
     * Has no dependencies, so no attach step is needed before this is called.
     */
    @Override public Context get() {
      return module.provideContext();
    }
  }

  /**
   * Unscoped binding for the concrete application type, delegating to provideMainApplication on
   * each request.
   */
  public static final class ProvideMainApplicationProvidesAdapter extends Binding<MainApplication>
      implements Provider<MainApplication> {
    private final ApplicationModule module;

    public ProvideMainApplicationProvidesAdapter(ApplicationModule module) {
      super("com.eldarex.sah.android.MainApplication", null, false, "com.eldarex.sah.android.ApplicationModule.provideMainApplication()");
      this.module = module;
      setLibrary(true);
    }

    @Override public MainApplication get() {
      return module.provideMainApplication();
    }
  }

  /**
   * Unscoped binding for Application, returning the same stored object as the MainApplication and
   * Context bindings.
   */
  public static final class ProvideApplicationProvidesAdapter extends Binding<Application>
      implements Provider<Application> {
    private final ApplicationModule module;

    public ProvideApplicationProvidesAdapter(ApplicationModule module) {
      super("android.app.Application", null, false, "com.eldarex.sah.android.ApplicationModule.provideApplication()");
      this.module = module;
      setLibrary(true);
    }

    @Override public Application get() {
      return module.provideApplication();
    }
  }

  /**
   * Unscoped, so each request reads the graph from the application again through provideGraph.
   */
  public static final class ProvideGraphProvidesAdapter extends Binding<ObjectGraph>
      implements Provider<ObjectGraph> {
    private final ApplicationModule module;

    public ProvideGraphProvidesAdapter(ApplicationModule module) {
      super("dagger.ObjectGraph", null, false, "com.eldarex.sah.android.ApplicationModule.provideGraph()");
      this.module = module;
      setLibrary(true);
    }

    @Override public ObjectGraph get() {
      return module.provideGraph();
    }
  }

  /**
   * Unscoped, so each request calls getResources through provideResources.
   */
  public static final class ProvideResourcesProvidesAdapter extends Binding<Resources>
      implements Provider<Resources> {
    private final ApplicationModule module;

    public ProvideResourcesProvidesAdapter(ApplicationModule module) {
      super("android.content.res.Resources", null, false, "com.eldarex.sah.android.ApplicationModule.provideResources()");
      this.module = module;
      setLibrary(true);
    }

    @Override public Resources get() {
      return module.provideResources();
    }
  }

  /**
   * Singleton binding (the third super argument is true), so the graph caches the first helper and
   * never calls providesApplicationOpenHelper again.
   */
  public static final class ProvidesApplicationOpenHelperProvidesAdapter extends Binding<ApplicationOpenHelper>
      implements Provider<ApplicationOpenHelper> {
    private final ApplicationModule module;
    /**
     * Stays null until attach runs, so calling get on an unlinked binding would throw
     * NullPointerException.
     */
    private Binding<Context> appContext;

    public ProvidesApplicationOpenHelperProvidesAdapter(ApplicationModule module) {
      super("com.eldarex.sah.android.persistence.ApplicationOpenHelper", null, true, "com.eldarex.sah.android.ApplicationModule.providesApplicationOpenHelper()");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      // Asks the linker for the Context binding. ApplicationModule.class is named as the requirer
      // if the key cannot be resolved.
      appContext = (Binding<Context>) linker.requestBinding("android.content.Context", ApplicationModule.class);
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Declares Context as a provision dependency so validation and cycle checks can see it.
      // Nothing goes into the members set, because the helper's members are injected inside the
      // provider method.
      getBindings.add(appContext);
    }

    @Override public ApplicationOpenHelper get() {
      // Resolves the context first and then passes it to the provider method.
      return module.providesApplicationOpenHelper(appContext.get());
    }
  }

  /**
   * Singleton binding with no dependencies, so the single StackDownloadManager is built on first
   * request.
   */
  public static final class ProvideDownloadManagerProvidesAdapter extends Binding<DownloadManager>
      implements Provider<DownloadManager> {
    private final ApplicationModule module;

    public ProvideDownloadManagerProvidesAdapter(ApplicationModule module) {
      super("com.eldarex.sah.android.library.operation.DownloadManager", null, true, "com.eldarex.sah.android.ApplicationModule.provideDownloadManager()");
      this.module = module;
      setLibrary(true);
    }

    @Override public DownloadManager get() {
      return module.provideDownloadManager();
    }
  }

  /**
   * Singleton binding with no dependencies, caching the first AnimatorSetFactory.
   */
  public static final class ProvideAnimatorSetFactoryProvidesAdapter extends Binding<AnimatorSetFactory>
      implements Provider<AnimatorSetFactory> {
    private final ApplicationModule module;

    public ProvideAnimatorSetFactoryProvidesAdapter(ApplicationModule module) {
      super("com.eldarex.sah.android.content.overlays.AnimatorSetFactory", null, true, "com.eldarex.sah.android.ApplicationModule.provideAnimatorSetFactory()");
      this.module = module;
      setLibrary(true);
    }

    @Override public AnimatorSetFactory get() {
      return module.provideAnimatorSetFactory();
    }
  }

  /**
   * Singleton binding, so the system service is looked up only once per graph.
   */
  public static final class ProvideConnectivityManagerProvidesAdapter extends Binding<ConnectivityManager>
      implements Provider<ConnectivityManager> {
    private final ApplicationModule module;

    public ProvideConnectivityManagerProvidesAdapter(ApplicationModule module) {
      super("android.net.ConnectivityManager", null, true, "com.eldarex.sah.android.ApplicationModule.provideConnectivityManager()");
      this.module = module;
      setLibrary(true);
    }

    @Override public ConnectivityManager get() {
      return module.provideConnectivityManager();
    }
  }

  /**
   * Singleton binding, so the choice between the two services is fixed at the first request.
   */
  public static final class ProvideAuthenticationProviderProvidesAdapter extends Binding<AuthenticationProvider>
      implements Provider<AuthenticationProvider> {
    private final ApplicationModule module;
    /**
     * The SettingsService binding, filled in attach and read in get to decide which provider to
     * return.
     */
    private Binding<SettingsService> settingsService;

    public ProvideAuthenticationProviderProvidesAdapter(ApplicationModule module) {
      super("com.eldarex.sah.android.auth.AuthenticationProvider", null, true, "com.eldarex.sah.android.ApplicationModule.provideAuthenticationProvider()");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      // The key is SettingsService's full name. ApplicationModule.class is reported as the
      // requirer if no binding exists for it.
      settingsService = (Binding<SettingsService>) linker.requestBinding("com.eldarex.sah.android.configuration.SettingsService", ApplicationModule.class);
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Only SettingsService is declared. The DistributionService or EntitlementService that the
      // provider method fetches through the application graph is looked up at call time and is not
      // listed here.
      getBindings.add(settingsService);
    }

    @Override public AuthenticationProvider get() {
      // Reads the settings first, then lets the module pick the backend from them.
      return module.provideAuthenticationProvider(settingsService.get());
    }
  }

  /**
   * Singleton binding, so the image loader's init runs at most once through this graph.
   */
  public static final class ProvideImageLoaderProvidesAdapter extends Binding<ImageLoader>
      implements Provider<ImageLoader> {
    private final ApplicationModule module;

    public ProvideImageLoaderProvidesAdapter(ApplicationModule module) {
      super("com.nostra13.universalimageloader.core.ImageLoader", null, true, "com.eldarex.sah.android.ApplicationModule.provideImageLoader()");
      this.module = module;
      setLibrary(true);
    }

    @Override public ImageLoader get() {
      return module.provideImageLoader();
    }
  }

  /**
   * Singleton binding, so the whole app shares one six-thread scheduled pool instead of creating a
   * new one per injection.
   */
  public static final class ProvideScheduledExecutorProvidesAdapter extends Binding<ScheduledExecutorService>
      implements Provider<ScheduledExecutorService> {
    private final ApplicationModule module;

    public ProvideScheduledExecutorProvidesAdapter(ApplicationModule module) {
      super("java.util.concurrent.ScheduledExecutorService", null, true, "com.eldarex.sah.android.ApplicationModule.provideScheduledExecutor()");
      this.module = module;
      setLibrary(true);
    }

    @Override public ScheduledExecutorService get() {
      return module.provideScheduledExecutor();
    }
  }
}
