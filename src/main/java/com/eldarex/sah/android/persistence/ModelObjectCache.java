/*
 * Declares a public class that holds no state and has no methods.
 */
package com.eldarex.sah.android.persistence;

public class ModelObjectCache
{
}
