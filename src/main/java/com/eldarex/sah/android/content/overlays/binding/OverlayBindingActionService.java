/*
 * Declares no members, so it holds no state and does nothing.
 */
package com.eldarex.sah.android.content.overlays.binding;

public class OverlayBindingActionService
{
}
