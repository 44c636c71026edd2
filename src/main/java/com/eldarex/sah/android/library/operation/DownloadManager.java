/*
 * Declares an empty interface, implemented here by StackDownloadManager with no methods.
 */
package com.eldarex.sah.android.library.operation;

public interface DownloadManager
{
}
