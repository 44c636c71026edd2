package com.eldarex.sah.android.foliomodel;

/**
 * A tile of an article: its content asset and the thumbnail shown while browsing.
 */
public class Tile
{
    public Object content;
    public Object browseThumbnail;
}
