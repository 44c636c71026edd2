/*
 * Declares an empty public class with no fields or methods.
 */
package com.eldarex.sah.android.logging;

public class LoggingService
{
}
