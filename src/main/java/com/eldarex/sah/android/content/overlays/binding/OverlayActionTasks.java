/*
 * Groups two empty nested static classes, neither of which declares any member.
 */
package com.eldarex.sah.android.content.overlays.binding;

public class OverlayActionTasks
{
    public static class ParallelActionTask
    {
    }

    public static class OpenLinkActionTask
    {
    }
}
