/*
 * Has no members, so nothing in it runs or holds state.
 */
package com.eldarex.sah.android.content.overlays;

public class CustomVideoView
{
}
