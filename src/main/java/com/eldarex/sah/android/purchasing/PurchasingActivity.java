/*
 * Declares a screen with no members of its own; DpsActivity records it as the current activity on
 * resume.
 */
package com.eldarex.sah.android.purchasing;

import com.eldarex.sah.android.utils.DpsActivity;

public class PurchasingActivity extends DpsActivity
{
}
