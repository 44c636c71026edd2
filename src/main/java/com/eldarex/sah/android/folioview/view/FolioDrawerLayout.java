/*
 * Stacks a drawer view over full-size content in a frame, left-aligned at a fixed width, and opens
 * or closes it by switching its visibility; only the LEFT gravity is acted on.
 */
package com.eldarex.sah.android.folioview.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The page with a drawer over its left edge.
 */
public class FolioDrawerLayout extends FrameLayout
{
    private final View _drawer;

    public FolioDrawerLayout(Context context, View content, View drawer)
    {
        super(context);
        _drawer = drawer;
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Converts 280 density-independent pixels to pixels: at a density of 1.5 the drawer is 420
        // pixels wide.
        int width = (int) (280 * context.getResources().getDisplayMetrics().density);
        drawer.setBackgroundColor(Color.WHITE);
        drawer.setVisibility(GONE);
        addView(drawer, new LayoutParams(width, LayoutParams.MATCH_PARENT, Gravity.LEFT));
    }

    /**
     * Any gravity other than LEFT reports closed, and openDrawer and closeDrawer ignore it.
     */
    public boolean isDrawerOpen(int gravity)
    {
        return gravity == Gravity.LEFT && _drawer.getVisibility() == VISIBLE;
    }

    public void openDrawer(int gravity)
    {
        if (gravity == Gravity.LEFT)
        {
            _drawer.setVisibility(VISIBLE);
        }
    }

    public void closeDrawer(int gravity)
    {
        if (gravity == Gravity.LEFT)
        {
            _drawer.setVisibility(GONE);
        }
    }
}
