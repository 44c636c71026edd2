/*
 * Any content that exposes its lifecycle delegate for readiness tracking by containers.
 */
package com.eldarex.sah.android.content;

import com.eldarex.sah.android.content.delegates.IContentLifecycle;

public interface IContent
{
    IContentLifecycle getLifecycleDelegate();
}
