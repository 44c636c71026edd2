/*
 * Holds a one-value load reason enum and a generator class that only stores the reason it is
 * given.
 */
package com.eldarex.sah.android.library.preview;

public class PreviewLoadPriority
{
    public enum LoadReason
    {
        IN_VIEW
    }

    public static class PreviewLoadPriorityGenerator
    {
        private final LoadReason _loadReason;

        public PreviewLoadPriorityGenerator(LoadReason loadReason)
        {
            _loadReason = loadReason;
        }
    }
}
