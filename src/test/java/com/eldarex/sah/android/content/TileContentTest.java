/*
 * Tests how ContentFactory turns a Tile into a view, and how ContentReadyHandler follows the ready
 * states of a group of contents. Tiles are built from files in a temporary folder and added to a
 * FrameLayout inside a plain activity. show() waits until the content reports READY_TO_DISPLAY.
 * The tests check the view's layers, anchors and bridge for HTML pages, the effect of releasing
 * shared resources, and when the handler's listener is told to show or hide. Native graphics mode
 * is needed so that PNG files are really encoded and decoded and bitmaps have their real sizes.
 */
package com.eldarex.sah.android.content;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.eldarex.sah.android.content.delegates.ContentLifecycleDelegateFactory;
import com.eldarex.sah.android.content.delegates.IContentLifecycle;
import com.eldarex.sah.android.foliomodel.HtmlAsset;
import com.eldarex.sah.android.foliomodel.PdfAsset;
import com.eldarex.sah.android.foliomodel.RasterAsset;
import com.eldarex.sah.android.foliomodel.Tile;
import com.eldarex.sah.android.image.BitmapFactory;
import com.eldarex.sah.android.jsapi.JsApiMediator;
import com.eldarex.sah.android.model.Article;
import com.eldarex.sah.android.RunningApp;
import com.eldarex.sah.android.signal.SignalFactory;
import com.eldarex.sah.android.utils.ModificationKey;
import com.eldarex.sah.android.utils.concurrent.ThreadUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TileContentTest extends RunningApp
{
    @Rule
    public final TemporaryFolder _folder = new TemporaryFolder();

    private final Activity _activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout _screen = new FrameLayout(_activity);

    private Uri png(String name) throws Exception
    {
        File file = _folder.newFile(name);
        try (FileOutputStream output = new FileOutputStream(file))
        {
            // Each image is a blank 40 by 30 PNG, so a decoded width of 40 shows that this file's
            // own bitmap was used.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, output);
        }
        return Uri.fromFile(file);
    }

    private static Tile tile(Object content, Uri thumbnail)
    {
        Tile tile = new Tile();
        tile.content = content;
        // A null thumbnail leaves browseThumbnail unset. The tests use this to check how many
        // layers a view has with and without a thumbnail.
        if (thumbnail != null)
        {
            RasterAsset browseThumbnail = new RasterAsset();
            browseThumbnail.uri = thumbnail;
            tile.browseThumbnail = browseThumbnail;
        }
        return tile;
    }

    private IContent show(Tile tile, Article article) throws Exception
    {
        // The screen is put into the activity only once, so later calls add further content to the
        // same layout.
        if (_screen.getParent() == null)
        {
            _activity.setContentView(_screen);
        }
        IContent content = _graph.get(ContentFactory.class).contentForTile(article, tile, _activity);
        _screen.addView((View) content);
        final IContentLifecycle lifecycle = content.getLifecycleDelegate();
        // waitFor gives up after about five seconds. Callers that need the READY_TO_DISPLAY state
        // therefore assert it again.
        waitFor(() -> lifecycle.getReadyState() == IContentLifecycle.ReadyState.READY_TO_DISPLAY);
        return content;
    }

    @Test
    public void rasterTileFadesInOverItsThumbnailOnceBothAreDrawn() throws Exception
    {
        RasterAsset raster = new RasterAsset();
        raster.uri = png("page.png");
        CrossfadeView withThumbnail = (CrossfadeView) show(tile(raster, png("thumb.png")), null);
        assertEquals(IContentLifecycle.ReadyState.READY_TO_DISPLAY, withThumbnail.getLifecycleDelegate().getReadyState());
        assertEquals(2, withThumbnail.getChildCount());
        // With a thumbnail there are two children. The child at index 1 is the page's own image,
        // whose bitmap is 40 pixels wide.
        AssetView foreground = (AssetView) withThumbnail.getChildAt(1);
        assertEquals(View.VISIBLE, foreground.getVisibility());
        assertEquals(40, ((BitmapDrawable) foreground.getDrawable()).getBitmap().getWidth());

        // Without a thumbnail, the raster tile has a single layer.
        assertEquals(1, ((ViewGroup) show(tile(raster, null), null)).getChildCount());

        _screen.removeView(withThumbnail);
        // Taking the view off the screen hides the image layer and sets the state back to LOADING.
        assertEquals("a layer that drops hides the tile", View.INVISIBLE, foreground.getVisibility());
        assertEquals(IContentLifecycle.ReadyState.LOADING, withThumbnail.getLifecycleDelegate().getReadyState());
    }

    @Test
    public void pdfTileHasThreeLayersThatTheStandInDraws() throws Exception
    {
        PdfAsset pdf = new PdfAsset();
        pdf.uri = Uri.fromFile(_folder.newFile("page.pdf"));
        CrossfadeView view = (CrossfadeView) show(tile(pdf, png("thumb.png")), null);
        assertEquals(3, view.getChildCount());
        // The test expects the layer at index 1 to be 612 pixels wide and the one at index 2 to be
        // twice that. Without a thumbnail there is one layer fewer.
        assertEquals(612, ((BitmapDrawable) ((AssetView) view.getChildAt(1)).getDrawable()).getBitmap().getWidth());
        assertEquals(1224, ((BitmapDrawable) ((AssetView) view.getChildAt(2)).getDrawable()).getBitmap().getWidth());

        CrossfadeView bare = (CrossfadeView) show(tile(pdf, null), null);
        assertEquals("no thumbnail leaves the page and its viewport", 2, bare.getChildCount());
    }

    @Test
    public void htmlTileLoadsItsPageAtTheAnchorAndTrustedPagesGetTheReadingServices() throws Exception
    {
        ModificationKey key = new ModificationKey();
        Article article = new Article(key);
        // The anchor is added to the page's address as a fragment, so the page loads at #part2.
        // Marking the content as trusted is what makes the JavaScript bridge get registered.
        article.setNamedAnchor(key, "part2");
        article.setTrustedContent(key, true);
        HtmlAsset html = new HtmlAsset();
        html.uri = Uri.parse("file:///folio/a1/index.html");
        HtmlAssetView view = (HtmlAssetView) _graph.get(ContentFactory.class).contentForTile(article, tile(html, null), _activity);
        WebView page = (WebView) view.getChildAt(0);
        assertEquals("file:///folio/a1/index.html#part2", shadowOf(page).getLastLoadedUrl());
        assertNotNull(shadowOf(page).getJavascriptInterface(JsApiMediator.JAVASCRIPT_INTERFACE));
        // The view is not added to the screen here. It stays LOADING until onPageFinished is
        // called on its WebViewClient, as a finished page load would do.
        assertEquals(IContentLifecycle.ReadyState.LOADING, view.getLifecycleDelegate().getReadyState());
        shadowOf(page).getWebViewClient().onPageFinished(page, "file:///folio/a1/index.html#part2");
        assertEquals(IContentLifecycle.ReadyState.READY_TO_DISPLAY, view.getLifecycleDelegate().getReadyState());

        Article untrusted = new Article(key);
        HtmlAssetView plain = (HtmlAssetView) _graph.get(ContentFactory.class).contentForTile(untrusted, tile(html, null), _activity);
        // An article with no anchor and no trusted flag loads the bare address and gets no bridge.
        assertEquals("file:///folio/a1/index.html", shadowOf((WebView) plain.getChildAt(0)).getLastLoadedUrl());
        assertNull(shadowOf((WebView) plain.getChildAt(0)).getJavascriptInterface(JsApiMediator.JAVASCRIPT_INTERFACE));

        // A missing tile, or a tile whose content is not an asset the factory handles, gives null
        // and no view.
        assertNull(_graph.get(ContentFactory.class).contentForTile(article, null, _activity));
        assertNull(_graph.get(ContentFactory.class).contentForTile(article, tile("other", null), _activity));
    }

    @Test
    public void releasingFreesTheBitmapsAndClosesThePdfPages() throws Exception
    {
        PdfAsset pdf = new PdfAsset();
        pdf.uri = Uri.fromFile(_folder.newFile("page.pdf"));
        RasterAsset raster = new RasterAsset();
        raster.uri = png("page.png");
        CrossfadeView page = (CrossfadeView) show(tile(raster, null), null);
        Bitmap bitmap = ((BitmapDrawable) ((AssetView) page.getChildAt(0)).getDrawable()).getBitmap();
        CrossfadeView view = (CrossfadeView) show(tile(pdf, png("thumb.png")), null);

        _graph.get(RendererFactory.class).releaseResources();
        // After both factories release their resources, the raster page's bitmap is recycled.
        _graph.get(BitmapFactory.class).releaseResources(true);
        assertTrue(bitmap.isRecycled());
        // Taking the view off the screen and adding it back makes it draw its layers again. The
        // sleep gives any background work time to finish before the final idle. Because the PDF
        // pages were closed, the view stays LOADING.
        _screen.removeView(view);
        _screen.addView(view);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a closed page draws no more", IContentLifecycle.ReadyState.LOADING, view.getLifecycleDelegate().getReadyState());
    }

    /**
     * A content whose state the test sets, through the app's lifecycle delegate.
     */
    private class Content implements IContent
    {
        /**
         * The delegate comes from the app's own factory. Each setReadyState therefore goes through
         * the same signal that ContentReadyHandler listens to for real content.
         */
        private final ContentLifecycleDelegateFactory.Delegate _lifecycle;

        Content(IContentLifecycle.ReadyState state)
        {
            _lifecycle = _graph.get(ContentLifecycleDelegateFactory.class)
                    .createDelegate(this, _graph.get(SignalFactory.class), state);
        }

        void set(IContentLifecycle.ReadyState state)
        {
            _lifecycle.setReadyState(state);
        }

        @Override
        public IContentLifecycle getLifecycleDelegate()
        {
            return _lifecycle;
        }
    }

    /**
     * Records each show and hide in order, so the tests can compare the exact sequence of calls.
     */
    private static class Listener implements ContentReadyHandler.ContentReadyListener
    {
        final List<String> calls = new ArrayList<String>();

        @Override
        public void onShowContent(Object key)
        {
            calls.add("show");
        }

        @Override
        public void onHideContent(Object key)
        {
            calls.add("hide");
        }
    }

    @Test
    public void readyHandlerRules() throws Exception
    {
        ThreadUtils threadUtils = _graph.get(ThreadUtils.class);
        IContentLifecycle.ReadyState ready = IContentLifecycle.ReadyState.READY_TO_DISPLAY;
        IContentLifecycle.ReadyState loading = IContentLifecycle.ReadyState.LOADING;

        Listener empty = new Listener();
        // A handler over an empty list calls onShowContent as soon as it is built.
        new ContentReadyHandler("k", Collections.<IContent>emptyList(), empty, ready, threadUtils);
        assertEquals("an empty list shows at once", Arrays.asList("show"), empty.calls);

        final Content a = new Content(ready);
        Content b = new Content(loading);
        Listener listener = new Listener();
        ContentReadyHandler handler = new ContentReadyHandler("k", Arrays.<IContent>asList(a, b), listener, ready, threadUtils);
        assertTrue(listener.calls.isEmpty());
        b.set(ready);
        // Setting the same state twice adds no second "show". The listener is told only when all
        // contents first reach the target state.
        b.set(ready);
        assertEquals(Arrays.asList("show"), listener.calls);
        a.set(loading);
        assertEquals("a drop below the target hides", Arrays.asList("show", "hide"), listener.calls);

        // While disabled, the handler ignores state changes. Enabling it again checks the current
        // states, and a reaches the target again, so "show" is added.
        handler.setEnabled(false);
        a.set(ready);
        assertEquals(Arrays.asList("show", "hide"), listener.calls);
        handler.setEnabled(true);
        assertEquals("enabling again re-reads the states", Arrays.asList("show", "hide", "show"), listener.calls);

        Thread background = new Thread(() -> a.set(loading));
        background.start();
        background.join();
        // A change made on another thread is not passed to the listener right away. It is
        // delivered only when the main looper runs, as the next assertion shows.
        assertEquals(3, listener.calls.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a dispatch off the main thread is handled on it", "hide", listener.calls.get(3));
    }
}
