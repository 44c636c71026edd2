/*
 * Declares a class with no fields or methods, holding no state.
 */
package com.eldarex.sah.android.library;

public class PreviewCachingStrategyFactory
{
}
