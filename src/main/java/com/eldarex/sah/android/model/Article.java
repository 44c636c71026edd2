/*
 * Extends ContentImpl with a title, a one-shot named anchor, a trusted-content flag and a list of
 * tiles. Each setter checks the caller's key through checkKey before it writes. FolioParse walks
 * the tile list to check each tile's asset files.
 */
package com.eldarex.sah.android.model;

import com.eldarex.sah.android.foliomodel.Tile;
import com.eldarex.sah.android.persistence.PersistenceManager;
import com.eldarex.sah.android.utils.ModificationKey;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * An article of a folio, read from the folio's file.
 */
public class Article extends ContentImpl
{
    @Inject
    static PersistenceManager _persistenceManager;

    private String _title;
    private String _namedAnchor;
    private boolean _trustedContent;
    /**
     * getTiles returns this list itself, so callers add tiles to it without any key check.
     */
    private final List<Tile> _tiles = new ArrayList<Tile>();

    public Article(ModificationKey key)
    {
        super(key);
    }

    public String getTitle()
    {
        return _title;
    }

    public void setTitle(ModificationKey key, String title)
    {
        checkKey(key);
        _title = title;
    }

    /**
     * The anchor to open the article at, given once: it is cleared as it is read.
     */
    public synchronized String getAndResetNamedAnchor()
    {
        // Synchronized with setNamedAnchor, so an anchor set concurrently is either returned here
        // or kept for the next call, never lost.
        String anchor = _namedAnchor;
        _namedAnchor = null;
        return anchor;
    }

    public synchronized void setNamedAnchor(ModificationKey key, String namedAnchor)
    {
        checkKey(key);
        _namedAnchor = namedAnchor;
    }

    public boolean isTrustedContent()
    {
        return _trustedContent;
    }

    public void setTrustedContent(ModificationKey key, boolean trustedContent)
    {
        checkKey(key);
        _trustedContent = trustedContent;
    }

    public List<Tile> getTiles()
    {
        return _tiles;
    }
}
