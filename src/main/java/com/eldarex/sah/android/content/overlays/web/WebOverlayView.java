/*
 * An empty class: no fields, constructors or methods are declared.
 */
package com.eldarex.sah.android.content.overlays.web;

public class WebOverlayView
{
}
