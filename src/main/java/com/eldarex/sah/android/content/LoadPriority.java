/*
 * Holds only the ContentType enum, naming a tile's three layer kinds.
 */
package com.eldarex.sah.android.content;

public class LoadPriority
{
    public enum ContentType
    {
        TILE_BACKGROUND,
        TILE_FOREGROUND,
        TILE_VIEWPORT
    }
}
