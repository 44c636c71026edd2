/*
 * Models the allowed screen orientations as a pair of flags, with one constant for each of the
 * four combinations. of maps a flag pair back to its constant.
 */
package com.eldarex.sah.android.foliomodel;

public enum SupportedOrientations
{
    NONE(false, false),
    PORTRAIT_ONLY(true, false),
    LANDSCAPE_ONLY(false, true),
    BOTH(true, true);

    private final boolean _portrait;
    private final boolean _landscape;

    SupportedOrientations(boolean portrait, boolean landscape)
    {
        _portrait = portrait;
        _landscape = landscape;
    }

    public static SupportedOrientations of(boolean portrait, boolean landscape)
    {
        // For example, of(true, false) gives PORTRAIT_ONLY and of(false, false) gives NONE.
        return portrait ? (landscape ? BOTH : PORTRAIT_ONLY) : (landscape ? LANDSCAPE_ONLY : NONE);
    }

    /**
     * The orientations that both allow.
     */
    public SupportedOrientations intersect(SupportedOrientations other)
    {
        // Each flag is and-ed: PORTRAIT_ONLY with LANDSCAPE_ONLY gives NONE.
        return of(_portrait && other._portrait, _landscape && other._landscape);
    }
}
