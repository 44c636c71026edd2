package com.eldarex.sah.android.utils;

/**
 * The token that content setters demand: only the holder of a content's own key may change it.
 */
public final class ModificationKey
{
}
