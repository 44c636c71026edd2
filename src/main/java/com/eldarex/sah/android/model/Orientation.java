/*
 * Enumerates two orientations, portrait and landscape, with no further members.
 */
package com.eldarex.sah.android.model;

public enum Orientation
{
    PORTRAIT,
    LANDSCAPE
}
