/*
 * Injectable singleton that carries a statically injected DeviceUtils and declares no methods.
 */
package com.eldarex.sah.android.folioview.controller;

import com.eldarex.sah.android.utils.DeviceUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FolioViewUtils
{
    @Inject
    static DeviceUtils _deviceUtils;

    @Inject
    public FolioViewUtils()
    {
    }
}
