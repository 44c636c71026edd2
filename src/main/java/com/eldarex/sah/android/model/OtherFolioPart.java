/*
 * Keyed content with no fields beyond ContentImpl's, plus a statically injected persistence
 * manager that it does not use.
 */
package com.eldarex.sah.android.model;

import com.eldarex.sah.android.persistence.PersistenceManager;
import com.eldarex.sah.android.utils.ModificationKey;

import javax.inject.Inject;

public class OtherFolioPart extends ContentImpl
{
    @Inject
    static PersistenceManager _persistenceManager;

    public OtherFolioPart(ModificationKey key)
    {
        super(key);
    }
}
