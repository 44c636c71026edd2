/*
 * Declares a class with no fields, constructors or methods of its own.
 */
package com.eldarex.sah.android.folioview.controller;

public class ArticleContentViewController
{
}
