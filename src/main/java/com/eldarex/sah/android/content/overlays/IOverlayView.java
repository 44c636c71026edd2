/*
 * An IContent that also exposes OverlayData, which holds a public id.
 */
package com.eldarex.sah.android.content.overlays;

import com.eldarex.sah.android.content.IContent;

public interface IOverlayView extends IContent
{
    class OverlayData
    {
        public String id;
    }

    OverlayData getData();
}
