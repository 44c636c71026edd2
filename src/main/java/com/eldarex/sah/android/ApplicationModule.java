/*
 * Sets up the app-wide Dagger 1 bindings: the application object in several guises, the graph
 * itself, resources, and a set of single shared instances (database helper, download manager,
 * animator factory, connectivity service, authentication provider, image loader and scheduled
 * executor). The module keeps the MainApplication given at construction, and most providers read
 * from it. A module built with the no-argument constructor can therefore only serve the providers
 * that never touch _app: the animator factory, connectivity manager, image loader and executor.
 * The database-helper and authentication providers call back into the application's graph, so that
 * graph must already exist when either is first requested.
 */
package com.eldarex.sah.android;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.adobe.dps.sdk.ViewerSdkService;
import com.adobe.reader.ARApp;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.eldarex.sah.android.analytics.AnalyticsAppStartCloseMonitor;
import com.eldarex.sah.android.analytics.AnalyticsFolioController;
import com.eldarex.sah.android.analytics.AnalyticsOverlayTrackingMonitor;
import com.eldarex.sah.android.analytics.OmnitureTracker;
import com.eldarex.sah.android.analytics.TrackerService;
import com.eldarex.sah.android.analytics.TrackerServiceUtils;
import com.eldarex.sah.android.analytics.overlays.OverlayStartTracker;
import com.eldarex.sah.android.analytics.overlays.OverlayTracker;
import com.eldarex.sah.android.analytics.overlays.VideoOverlayTracker;
import com.eldarex.sah.android.auth.AuthProgressDialogFactory;
import com.eldarex.sah.android.auth.AuthenticationFragment;
import com.eldarex.sah.android.auth.AuthenticationHandler;
import com.eldarex.sah.android.auth.AuthenticationHandlerFactory;
import com.eldarex.sah.android.auth.AuthenticationProvider;
import com.eldarex.sah.android.configuration.SettingsService;
import com.eldarex.sah.android.content.AssetView;
import com.eldarex.sah.android.content.ContentFactory;
import com.eldarex.sah.android.content.CrossfadeView;
import com.eldarex.sah.android.content.HtmlAssetView;
import com.eldarex.sah.android.content.MediaPlaybackManager;
import com.eldarex.sah.android.content.MemoryManager;
import com.eldarex.sah.android.content.RendererFactory;
import com.eldarex.sah.android.content.delegates.ContentLifecycleDelegateFactory;
import com.eldarex.sah.android.content.overlays.AnimatorSetFactory;
import com.eldarex.sah.android.content.overlays.BackgroundAudioService;
import com.eldarex.sah.android.content.overlays.ButtonOverlayView;
import com.eldarex.sah.android.content.overlays.CrossfadeOverlayView;
import com.eldarex.sah.android.content.overlays.CustomVideoControls;
import com.eldarex.sah.android.content.overlays.CustomVideoView;
import com.eldarex.sah.android.content.overlays.FullscreenCustomVideoControls;
import com.eldarex.sah.android.content.overlays.FullscreenVideoActivity;
import com.eldarex.sah.android.content.overlays.ImageOverlayView;
import com.eldarex.sah.android.content.overlays.ImagePanOverlayView;
import com.eldarex.sah.android.content.overlays.ImageSequenceOverlayView;
import com.eldarex.sah.android.content.overlays.MultiStateOverlayView;
import com.eldarex.sah.android.content.overlays.ScrollableFrameOverlayView;
import com.eldarex.sah.android.content.overlays.SlideshowAnimator;
import com.eldarex.sah.android.content.overlays.VideoOverlayView;
import com.eldarex.sah.android.content.overlays.binding.OverlayActionTasks;
import com.eldarex.sah.android.content.overlays.binding.OverlayBindingActionService;
import com.eldarex.sah.android.content.overlays.web.WebOverlayView;
import com.eldarex.sah.android.distribution.DistributionService;
import com.eldarex.sah.android.entitlement.DirectEntitlementParser;
import com.eldarex.sah.android.entitlement.DirectEntitlementService;
import com.eldarex.sah.android.entitlement.EntitlementService;
import com.eldarex.sah.android.entitlement.EntitlementXmlParser;
import com.eldarex.sah.android.foliomodel.parser.FolioXmlReader;
import com.eldarex.sah.android.folioview.FolioActivity;
import com.eldarex.sah.android.folioview.controller.ArticleContentViewController;
import com.eldarex.sah.android.folioview.controller.ArticleViewController;
import com.eldarex.sah.android.folioview.controller.FolioViewController;
import com.eldarex.sah.android.folioview.controller.FolioViewUtils;
import com.eldarex.sah.android.folioview.controller.NavigationController;
import com.eldarex.sah.android.folioview.controller.ViewControllerFactory;
import com.eldarex.sah.android.folioview.model.ContentViewModel;
import com.eldarex.sah.android.folioview.model.FolioViewModel;
import com.eldarex.sah.android.folioview.model.VideoOverlayViewModel;
import com.eldarex.sah.android.folioview.toc.TocListAdapter;
import com.eldarex.sah.android.folioview.toc.TocListItemView;
import com.eldarex.sah.android.folioview.toc.TocListView;
import com.eldarex.sah.android.folioview.view.ArticleInfoView;
import com.eldarex.sah.android.folioview.view.ScrollView2D;
import com.eldarex.sah.android.image.BitmapFactory;
import com.eldarex.sah.android.image.BitmapPool;
import com.eldarex.sah.android.jsapi.AnalyticsApi;
import com.eldarex.sah.android.jsapi.ConfigurationApi;
import com.eldarex.sah.android.jsapi.DeviceApi;
import com.eldarex.sah.android.jsapi.DialogApi;
import com.eldarex.sah.android.jsapi.FolioDataApi;
import com.eldarex.sah.android.jsapi.JsApiMediator;
import com.eldarex.sah.android.jsapi.LibraryApi;
import com.eldarex.sah.android.jsapi.LibraryApiMediator;
import com.eldarex.sah.android.jsapi.ReadingApi;
import com.eldarex.sah.android.jsapi.ReadingApiMediator;
import com.eldarex.sah.android.jsapi.SettingsApi;
import com.eldarex.sah.android.jsapi.TransactionApi;
import com.eldarex.sah.android.library.CoverGridView;
import com.eldarex.sah.android.library.CoverView;
import com.eldarex.sah.android.library.EntitlementBannerView;
import com.eldarex.sah.android.library.FolioOpenController;
import com.eldarex.sah.android.library.HtmlLibraryView;
import com.eldarex.sah.android.library.PreviewCachingStrategyFactory;
import com.eldarex.sah.android.library.model.LibraryModel;
import com.eldarex.sah.android.library.model.LibraryViewModel;
import com.eldarex.sah.android.library.operation.ArticleParse;
import com.eldarex.sah.android.library.operation.BaseFolioDownload;
import com.eldarex.sah.android.library.operation.BaseSectionDownload;
import com.eldarex.sah.android.library.operation.DownloadManager;
import com.eldarex.sah.android.library.operation.FolioArchive;
import com.eldarex.sah.android.library.operation.FolioDownload;
import com.eldarex.sah.android.library.operation.FolioParse;
import com.eldarex.sah.android.library.operation.FolioPurchase;
import com.eldarex.sah.android.library.operation.FolioUpdate;
import com.eldarex.sah.android.library.operation.GetFolioInfo;
import com.eldarex.sah.android.library.operation.LibraryUpdate;
import com.eldarex.sah.android.library.operation.LoadPreview;
import com.eldarex.sah.android.library.operation.OperationFactory;
import com.eldarex.sah.android.library.operation.OperationManager;
import com.eldarex.sah.android.library.operation.PartDownload;
import com.eldarex.sah.android.library.operation.PersistenceUtils;
import com.eldarex.sah.android.library.operation.RegisterReceipt;
import com.eldarex.sah.android.library.operation.SectionDownload;
import com.eldarex.sah.android.library.operation.SectionUpdate;
import com.eldarex.sah.android.library.operation.SignIn;
import com.eldarex.sah.android.library.operation.SignOut;
import com.eldarex.sah.android.library.operation.StackDownloadManager;
import com.eldarex.sah.android.library.operation.Subscribe;
import com.eldarex.sah.android.library.operation.ViewFolio;
import com.eldarex.sah.android.library.preview.FolioPreviewProvider;
import com.eldarex.sah.android.library.preview.FolioPreviewProviderDependencyFactory;
import com.eldarex.sah.android.library.settings.SettingsActivity;
import com.eldarex.sah.android.library.settings.SettingsFragment;
import com.eldarex.sah.android.library.settings.StorageSelectorFragment;
import com.eldarex.sah.android.logging.LoggingService;
import com.eldarex.sah.android.model.Article;
import com.eldarex.sah.android.model.Folio;
import com.eldarex.sah.android.model.FolioFactory;
import com.eldarex.sah.android.model.OtherFolioPart;
import com.eldarex.sah.android.model.Section;
import com.eldarex.sah.android.model.Subscription;
import com.eldarex.sah.android.net.HttpUrlConnectionFactory;
import com.eldarex.sah.android.pdf.MuPdfLibrary;
import com.eldarex.sah.android.pdf.PdfManager;
import com.eldarex.sah.android.persistence.ApplicationOpenHelper;
import com.eldarex.sah.android.persistence.ModelObjectCache;
import com.eldarex.sah.android.persistence.PersistenceManager;
import com.eldarex.sah.android.persistence.UpgradeHelper;
import com.eldarex.sah.android.placeholder.SdcardBrowserActivity;
import com.eldarex.sah.android.purchasing.PurchasingServiceFactory;
import com.eldarex.sah.android.signal.SignalFactory;
import com.eldarex.sah.android.signal.collection.SignalingArrayList;
import com.eldarex.sah.android.signal.collection.SignalingHashMap;
import com.eldarex.sah.android.utils.ActivityLifecycleService;
import com.eldarex.sah.android.utils.AlertUtils;
import com.eldarex.sah.android.utils.BitmapUtils;
import com.eldarex.sah.android.utils.DeviceUtils;
import com.eldarex.sah.android.utils.ExternalIntentHandler;
import com.eldarex.sah.android.utils.FileUtils;
import com.eldarex.sah.android.utils.FolioDescriptorUtils;
import com.eldarex.sah.android.utils.HttpUtils;
import com.eldarex.sah.android.utils.JsonUtils;
import com.eldarex.sah.android.utils.MediaUtils;
import com.eldarex.sah.android.utils.NetworkUtils;
import com.eldarex.sah.android.utils.NotificationHelper;
import com.eldarex.sah.android.utils.PreferencesService;
import com.eldarex.sah.android.utils.RenditionUtils;
import com.eldarex.sah.android.utils.SharedPreferencesFactory;
import com.eldarex.sah.android.utils.StorageLocation;
import com.eldarex.sah.android.utils.StorageLocationFactory;
import com.eldarex.sah.android.utils.concurrent.BackgroundExecutor;
import com.eldarex.sah.android.utils.concurrent.ThreadUtils;
import com.eldarex.sah.android.utils.factories.ScrollerFactory;
import com.eldarex.sah.android.utils.factories.StreamFactory;
import com.eldarex.sah.android.utils.factories.ViewFactory;
import com.eldarex.sah.android.web.WebViewUtils;
import com.eldarex.sah.android.webview.DpsAbstractWebView;
import com.eldarex.sah.android.webview.DpsWebViewClient;
import com.eldarex.sah.android.webview.DpsWebViewGestureListener;
import com.eldarex.sah.android.webview.DpsWebViewJavascriptInterface;
import com.eldarex.sah.android.webview.InAppBrowserFragment;
import com.eldarex.sah.android.webview.JavascriptEventToViewerGesture;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import dagger.ObjectGraph;
import dagger.Provides;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Singleton;

@dagger.Module(injects = {
    AnalyticsFolioController.class,
    ApplicationOpenHelper.class,
    ActivityLifecycleService.class,
    Article.class,
    ArticleContentViewController.class,
    ArticleInfoView.class,
    ArticleParse.class,
    ArticleViewController.class,
    AlertUtils.class,
    AssetView.class,
    AuthenticationFragment.class,
    AuthenticationHandler.class,
    AuthenticationHandlerFactory.class,
    AuthProgressDialogFactory.class,
    AnalyticsAppStartCloseMonitor.class,
    AnalyticsApi.class,
    AnalyticsOverlayTrackingMonitor.class,
    BackgroundAudioService.class,
    BackgroundExecutor.class,
    BitmapFactory.class,
    BitmapPool.class,
    BitmapUtils.class,
    ButtonOverlayView.class,
    SettingsService.class,
    ContentFactory.class,
    ContentLifecycleDelegateFactory.class,
    ContentViewModel.class,
    CoverGridView.class,
    CoverView.class,
    CrossfadeOverlayView.class,
    CrossfadeView.class,
    CustomVideoControls.class,
    CustomVideoView.class,
    ConfigurationApi.class,
    DeviceApi.class,
    DeviceUtils.class,
    DialogApi.class,
    DirectEntitlementParser.class,
    DirectEntitlementService.class,
    DistributionService.class,
    DpsWebViewClient.class,
    DpsWebViewGestureListener.class,
    DpsWebViewJavascriptInterface.class,
    DpsAbstractWebView.class,
    EntitlementBannerView.class,
    EntitlementService.class,
    EntitlementXmlParser.class,
    ExternalIntentHandler.class,
    FileUtils.class,
    Folio.class,
    FolioActivity.class,
    FolioArchive.class,
    FolioDescriptorUtils.class,
    FolioFactory.class,
    FolioDataApi.class,
    FolioDownload.class,
    FolioOpenController.class,
    FolioParse.class,
    FolioPreviewProvider.class,
    FolioPreviewProviderDependencyFactory.class,
    FolioPurchase.class,
    FolioUpdate.class,
    FolioViewController.class,
    FolioViewModel.class,
    FolioViewUtils.class,
    FolioXmlReader.class,
    GetFolioInfo.class,
    FullscreenCustomVideoControls.class,
    FullscreenVideoActivity.class,
    HtmlLibraryFragment.class,
    HtmlLibraryView.class,
    HtmlAssetView.class,
    HttpUrlConnectionFactory.class,
    HttpUtils.class,
    ImageOverlayView.class,
    ImagePanOverlayView.class,
    ImageSequenceOverlayView.class,
    JavascriptEventToViewerGesture.class,
    JsApiMediator.class,
    JsonUtils.class,
    LibraryActivity.class,
    LibraryApi.class,
    LibraryApiMediator.class,
    LibraryModel.class,
    LibraryUpdate.class,
    LibraryViewModel.class,
    LoadPreview.class,
    LoggingService.class,
    MediaPlaybackManager.class,
    MediaUtils.class,
    MemoryManager.class,
    ModelObjectCache.class,
    MultiStateOverlayView.class,
    NativeLibraryFragment.class,
    NavigationController.class,
    NetworkUtils.class,
    NotificationHelper.class,
    OmnitureTracker.class,
    OperationFactory.class,
    OperationManager.class,
    OtherFolioPart.class,
    OverlayActionTasks.ParallelActionTask.class,
    OverlayActionTasks.OpenLinkActionTask.class,
    OverlayBindingActionService.class,
    OverlayStartTracker.class,
    OverlayTracker.class,
    PartDownload.class,
    PdfManager.class,
    PersistenceManager.class,
    PersistenceUtils.class,
    PreferencesService.class,
    PreviewCachingStrategyFactory.class,
    PurchasingServiceFactory.class,
    ReadingApi.class,
    ReadingApiMediator.class,
    RegisterReceipt.class,
    RendererFactory.class,
    RenditionUtils.class,
    ScrollableFrameOverlayView.class,
    ScrollView2D.class,
    ScrollerFactory.class,
    SdcardBrowserActivity.class,
    ViewerSdkService.SdkBinder.class,
    Section.class,
    SectionDownload.class,
    SectionUpdate.class,
    SettingsActivity.class,
    SettingsApi.class,
    SettingsFragment.class,
    SharedPreferencesFactory.class,
    SignalFactory.class,
    SignIn.class,
    SignOut.class,
    StorageLocation.class,
    StorageLocationFactory.class,
    StorageSelectorFragment.class,
    StorageUtils.class,
    InAppBrowserFragment.class,
    SlideshowAnimator.class,
    StackDownloadManager.class,
    StreamFactory.class,
    Subscription.class,
    Subscribe.class,
    TransactionApi.class,
    ThreadUtils.class,
    TocListAdapter.class,
    TocListView.class,
    TocListItemView.class,
    TrackerService.class,
    TrackerServiceUtils.class,
    UpgradeHelper.class,
    VideoOverlayTracker.class,
    VideoOverlayView.class,
    VideoOverlayViewModel.class,
    ViewControllerFactory.class,
    ViewerSdkService.class,
    ViewFactory.class,
    ViewFolio.class,
    WebOverlayView.class,
    WebViewActivity.class,
    WebViewUtils.class
},
        staticInjections = {
        BitmapFactory.class,
        FolioViewUtils.class,
        BaseFolioDownload.class,
        BaseSectionDownload.class,
        FolioArchive.class,
        Article.class,
        Folio.class,
        MuPdfLibrary.class,
        OtherFolioPart.class,
        Section.class,
        SignalingHashMap.class,
        SignalingArrayList.class,
        Subscription.class,
        ARApp.class
        },
        library = true
)
public class ApplicationModule {

    // Set only by the one-argument constructor. When it is null, the Application, MainApplication
    // and Context providers return null, and the graph, resources, database-helper,
    // download-manager and authentication providers either throw NullPointerException or pass the
    // null on.
    private MainApplication _app;

    // The application passes itself in, so the graph can hand the same object out as Application,
    // MainApplication and Context.
    public ApplicationModule(MainApplication app) {
        _app = app;
    }

    // Used by the adapter's newModule when a graph is built from the module class. An instance
    // made this way leaves _app null.
    public ApplicationModule() {

    }

    // Not scoped, yet it always returns the one stored object, so every Application injection sees
    // the same instance.
    @Provides
    Application provideApplication() {
        return _app;
    }

    // The same object as provideApplication, bound under the concrete type so callers can reach
    // getApplicationGraph and other MainApplication members without a cast.
    @Provides
    MainApplication provideMainApplication() {
        return _app;
    }

    // Returns the application context, never an activity, so a singleton that keeps this reference
    // does not keep any activity alive through it.
    @Provides
    Context provideContext() {
        return _app;
    }

    // Lets injected objects pull further instances from the graph at run time. The graph is read
    // from the application on every call, so it has to exist before the first request.
    @Provides
    ObjectGraph provideGraph() {
        return _app.getApplicationGraph();
    }

    // Unscoped, so each injection calls getResources on the application again.
    @Provides
    Resources provideResources() {
        return _app.getResources();
    }

    // The singleton scope means ORMLite's shared helper is fetched once per graph, so its use
    // count is raised only once. The helper is built from the Context binding, which is this
    // module's own provideContext.
    @Provides @Singleton
    ApplicationOpenHelper providesApplicationOpenHelper(Context appContext) {
        // Registers the helper type with ORMLite before the fetch. The getHelper call below passes
        // the same class, so the two agree.
        OpenHelperManager.setOpenHelperClass(ApplicationOpenHelper.class);
        // ORMLite constructs or reuses the helper itself, outside Dagger, so the helper's @Inject
        // fields are still empty at this point.
        final ApplicationOpenHelper helper = OpenHelperManager
                .getHelper(appContext, ApplicationOpenHelper.class);
        // Fills the helper's @Inject members by hand before it is returned, so no caller ever
        // receives a half-prepared helper. This call is accepted only because
        // ApplicationOpenHelper is in the injects list.
        _app.getApplicationGraph().inject(helper);
        return helper;
    }

    // Binds the DownloadManager interface to one StackDownloadManager for the life of the graph,
    // so every class that asks for a DownloadManager gets the same object.
    @Provides @Singleton
    DownloadManager provideDownloadManager() {
        // Receives the stored application. With the no-argument constructor it would receive null.
        return new StackDownloadManager(_app);
    }

    // Only one factory instance exists per graph, and every injection shares it.
    @Provides @Singleton
    AnimatorSetFactory provideAnimatorSetFactory() {
        return new AnimatorSetFactory();
    }

    // The lookup happens once and is then cached by the singleton scope.
    @Provides @Singleton
    ConnectivityManager provideConnectivityManager() {
        // Goes through the static MainApplication.getAppContext() instead of _app, so it works
        // with either constructor. The cast is needed because getSystemService returns Object.
        return (ConnectivityManager) MainApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    // Chooses the sign-in backend once per graph. For example, when isAdobeContentViewer() is
    // true, every later injection gets the DistributionService; when it is false, they get the
    // EntitlementService. Because the result is cached, a later change to the setting has no
    // effect until a new graph is built.
    @Provides @Singleton
    AuthenticationProvider provideAuthenticationProvider(SettingsService service) {
        // Both candidates are fetched with graph.get rather than taken as parameters, so only the
        // chosen one is constructed. Each must stay in the injects list for get to accept it, and
        // both must be AuthenticationProvider types for this expression to compile.
        return service.isAdobeContentViewer()
                ? _app.getApplicationGraph().get(DistributionService.class)
                : _app.getApplicationGraph().get(EntitlementService.class);
    }

    // Configures the process-wide Universal Image Loader instance and returns it. The singleton
    // scope keeps the init call to once per graph.
    @Provides @Singleton
    ImageLoader provideImageLoader() {
        // Uses the static application context, not _app, so this provider does not depend on which
        // constructor built the module.
        final Context context = MainApplication.getAppContext();
        // By default images are cached on disk but never in memory. Individual display calls may
        // pass their own options to change this.
        final DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheOnDisc(true)
                .cacheInMemory(false)
                .build();
        // Worker threads run at Thread.NORM_PRIORITY - 2, which is 5 - 2 = 3, below normal
        // priority. The disk cache has no size limit and sits in the app's own cache directory.
        // LIFO ordering means the most recently requested image is loaded first.
        final ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .defaultDisplayImageOptions(defaultOptions)
                .discCache(new UnlimitedDiscCache(StorageUtils.getIndividualCacheDirectory(context),
                        new Md5FileNameGenerator() {
                            // The cache file name ignores the query string of the image URI
                            @Override
                            public String generate(String imageUri) {
                                // Finds where the query string starts. A result of -1 means there
                                // is none, and the whole URI is hashed.
                                int queryStart = imageUri.indexOf("?");
                                // For example, "img/cover.jpg?w=300" has its '?' at index 13, so
                                // only "img/cover.jpg" is hashed. All query variants of that path
                                // therefore share one cache file.
                                return super.generate(queryStart < 0 ? imageUri : imageUri.substring(0, queryStart));
                            }
                        }
                ))
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        // Initialises the library's global singleton. The object returned next is the same one
        // that any code reaching ImageLoader.getInstance() directly will see.
        ImageLoader.getInstance().init(config);
        return ImageLoader.getInstance();
    }

    @Provides @Singleton
    ScheduledExecutorService provideScheduledExecutor() {
        // A scheduled pool with six core threads, taken from ThreadUtils' named thread factory
        // under the name "ScheduledExecutor". It is shared app-wide through the singleton scope,
        // and nothing in this module shuts it down.
        return Executors.newScheduledThreadPool(6, ThreadUtils.getNamedThreadFactory("ScheduledExecutor"));
    }
}
