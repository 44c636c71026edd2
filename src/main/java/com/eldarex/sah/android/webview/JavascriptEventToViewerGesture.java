/*
 * Declares a class with no fields, methods or base class.
 */
package com.eldarex.sah.android.webview;

public class JavascriptEventToViewerGesture
{
}
