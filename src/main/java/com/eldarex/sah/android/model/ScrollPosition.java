/*
 * Immutable value compared by focus index, so instances with the same index are equal and hash
 * alike.
 */
package com.eldarex.sah.android.model;

/**
 * Where a reader is in a folio: the article in focus.
 */
public class ScrollPosition
{
    public static final ScrollPosition BEGINNING = new ScrollPosition(0);

    private final int _focusIndex;

    public ScrollPosition(int focusIndex)
    {
        _focusIndex = focusIndex;
    }

    public int getFocusIndex()
    {
        return _focusIndex;
    }

    @Override
    public boolean equals(Object object)
    {
        return object instanceof ScrollPosition && ((ScrollPosition) object)._focusIndex == _focusIndex;
    }

    @Override
    public int hashCode()
    {
        // The index itself is the hash, consistent with equals.
        return _focusIndex;
    }
}
