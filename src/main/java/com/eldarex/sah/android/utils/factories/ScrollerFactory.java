/*
 * Declares a class with no fields, methods or base class.
 */
package com.eldarex.sah.android.utils.factories;

public class ScrollerFactory
{
}
