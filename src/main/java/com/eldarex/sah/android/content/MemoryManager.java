/*
 * Declares no members; it holds no state and defines no behavior.
 */
package com.eldarex.sah.android.content;

public class MemoryManager
{
}
