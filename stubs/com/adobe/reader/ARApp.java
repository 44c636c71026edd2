/*
 * Stand-in for the PDF reader library's application class, outside code that cannot be had here.
 * The app only names it among ApplicationModule's static injections, which fill its context.
 */
package com.adobe.reader;

import android.content.Context;

import javax.inject.Inject;

public class ARApp
{
    @Inject
    static Context _context;
}
