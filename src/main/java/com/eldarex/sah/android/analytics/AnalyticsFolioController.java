/*
 * An empty class body: no fields, methods or constructors are declared.
 */
package com.eldarex.sah.android.analytics;

public class AnalyticsFolioController
{
}
