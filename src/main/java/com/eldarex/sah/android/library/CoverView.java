/*
 * Stacks a folio's cover image above its title. setFolio fills both, asks the preview provider to
 * load the image into the view, and hides the cell when given null. A click opens FolioActivity
 * with the folio's id, but only when a folio is set and it is viewable.
 */
package com.eldarex.sah.android.library;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldarex.sah.android.folioview.FolioActivity;
import com.eldarex.sah.android.library.preview.FolioPreviewProvider;
import com.eldarex.sah.android.model.Folio;

/**
 * A folio's cover and title; a tap on a viewable folio opens it in the reader.
 */
public class CoverView extends LinearLayout
{
    private final FolioPreviewProvider _previewProvider;
    private final ImageView _coverImage;
    private final TextView _title;
    /**
     * Read by the click listener at tap time, so a tap acts on the folio from the latest setFolio
     * call.
     */
    private Folio _folio;

    public CoverView(Context context, FolioPreviewProvider previewProvider)
    {
        super(context);
        _previewProvider = previewProvider;
        setOrientation(VERTICAL);
        _coverImage = new ImageView(context);
        _coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        _coverImage.setAdjustViewBounds(true);
        addView(_coverImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        _title = new TextView(context);
        _title.setTextColor(Color.BLACK);
        addView(_title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (_folio != null && _folio.isViewable())
                {
                    Intent intent = new Intent(getContext(), FolioActivity.class);
                    intent.putExtra("folioId", _folio.getId());
                    getContext().startActivity(intent);
                }
            }
        });
    }

    public void setFolio(Folio folio)
    {
        _folio = folio;
        _title.setText(folio == null ? "" : folio.getTitle());
        _previewProvider.loadPreview(folio, _coverImage);
        // A null folio makes the cell INVISIBLE, which unlike GONE still takes its share of the
        // row, so the other covers keep their widths.
        setVisibility(folio == null ? INVISIBLE : VISIBLE);
    }
}
