/*
 * Tells whether any installed activity would accept a view intent for an address.
 */
package com.eldarex.sah.android.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ExternalIntentHandler
{
    private final Context _context;

    @Inject
    public ExternalIntentHandler(Context context)
    {
        _context = context;
    }

    /**
     * Whether an installed activity opens the address.
     */
    public boolean canHandleUri(Uri uri)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Flags 0 also count activities without the default category, which an implicit
        // startActivity would not pick.
        return !_context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
