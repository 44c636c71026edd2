package com.eldarex.sah.android.library.preview;

import android.widget.ImageView;

import com.eldarex.sah.android.model.Folio;
import com.nostra13.universalimageloader.core.ImageLoader;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Loads folios' cover images through the application's image loader.
 */
@Singleton
public class FolioPreviewProvider
{
    private final ImageLoader _imageLoader;

    @Inject
    public FolioPreviewProvider(ImageLoader imageLoader)
    {
        _imageLoader = imageLoader;
    }

    /**
     * Shows the folio's cover in the view; a folio without one, or none, clears it.
     */
    public void loadPreview(Folio folio, ImageView view)
    {
        String url = folio == null ? null : folio.getPreviewImageUrl();
        if (url == null)
        {
            _imageLoader.cancelDisplayTask(view);
            view.setImageDrawable(null);
        }
        else
        {
            _imageLoader.displayImage(url, view);
        }
    }
}
