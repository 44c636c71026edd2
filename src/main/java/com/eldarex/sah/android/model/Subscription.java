/*
 * Holds only a statically injected persistence manager and no other members.
 */
package com.eldarex.sah.android.model;

import com.eldarex.sah.android.persistence.PersistenceManager;

import javax.inject.Inject;

public class Subscription
{
    @Inject
    static PersistenceManager _persistenceManager;
}
