/*
 * Holds the id, local storage id and installed flag for folio content, and guards each setter with
 * checkKey. Folio overrides these accessors and keeps the values in its own persisted fields
 * instead.
 */
package com.eldarex.sah.android.model;

import com.eldarex.sah.android.utils.ModificationKey;

/**
 * Base of the folio model's content. Setters refuse any key but the content's own.
 */
public abstract class ContentImpl
{
    private final ModificationKey modificationKey;

    private String _id;
    private String _localStorageId;
    private boolean _installed;

    protected ContentImpl(ModificationKey key)
    {
        modificationKey = key;
    }

    protected void checkKey(ModificationKey key)
    {
        // Compares by identity: an equal but different key object is refused, and null passes only
        // if the content was built with null.
        if (key != modificationKey)
        {
            // getId is virtual, so for a Folio the message shows its _folioId.
            throw new IllegalArgumentException("Wrong modification key for " + getClass().getSimpleName() + " " + getId());
        }
    }

    public String getId()
    {
        return _id;
    }

    public void setId(ModificationKey key, String id)
    {
        checkKey(key);
        _id = id;
    }

    public String getLocalStorageId()
    {
        return _localStorageId;
    }

    public void setLocalStorageId(ModificationKey key, String localStorageId)
    {
        checkKey(key);
        _localStorageId = localStorageId;
    }

    public boolean isInstalled()
    {
        return _installed;
    }

    public void setInstalled(ModificationKey key, boolean installed)
    {
        checkKey(key);
        _installed = installed;
    }
}
