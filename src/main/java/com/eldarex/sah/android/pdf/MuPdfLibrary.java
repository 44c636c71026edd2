/*
 * Holds only a statically injected Android Context and no other members.
 */
package com.eldarex.sah.android.pdf;

import android.content.Context;

import javax.inject.Inject;

public class MuPdfLibrary
{
    @Inject
    static Context _context;
}
