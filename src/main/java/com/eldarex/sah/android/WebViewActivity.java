/*
 * Declares no fields, constructors or methods, so it carries no behavior.
 */
package com.eldarex.sah.android;

public class WebViewActivity
{
}
