/*
 * Declares an empty public class with no members at all.
 */
package com.eldarex.sah.android.library.preview;

public class FolioPreviewRecord
{
}
