/*
 * Keeps a folio's values in fields that OrmLite maps to the folio table, while right binding,
 * orientations, articles and the current operation live only in memory. It overrides ContentImpl's
 * id, local storage id and installed accessors so that those values land in the persisted columns
 * and not in the base fields. Every setter except setScrollPosition checks the modification key.
 * persist and unpersist go through the statically injected PersistenceManager, which must be
 * injected before either is called.
 */
package com.eldarex.sah.android.model;

import com.eldarex.sah.android.foliomodel.SupportedOrientations;
import com.eldarex.sah.android.library.operation.BaseFolioDownload;
import com.eldarex.sah.android.library.operation.Operation;
import com.eldarex.sah.android.model.vo.FolioDescriptor;
import com.eldarex.sah.android.persistence.PersistenceManager;
import com.eldarex.sah.android.utils.ModificationKey;
import com.google.common.base.Objects;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * A folio of the library, or one opened from a folder. The library's folios are persisted; the
 * articles come from the folio's file.
 */
@DatabaseTable(tableName = "folio")
public class Folio extends ContentImpl
{
    @Inject
    static PersistenceManager _persistenceManager;

    /**
     * Primary key: persist creates or updates by it, and unpersist deletes by it.
     */
    @DatabaseField(id = true)
    String _folioId;
    @DatabaseField
    String _folioLocalStorageId;
    @DatabaseField
    boolean _folioInstalled;
    @DatabaseField
    boolean _viewable;
    @DatabaseField
    String _volumeId;
    @DatabaseField
    String _title;
    @DatabaseField
    String _productId;
    @DatabaseField
    boolean _free;
    @DatabaseField
    String _entitlementType;
    @DatabaseField
    String _subscriberId;
    @DatabaseField
    String _subscriberType;
    @DatabaseField
    String _previewImageUrl;
    /**
     * Persisted reading position, wrapped by getScrollPosition and setScrollPosition.
     */
    @DatabaseField
    int _focusIndex;

    private boolean _rightBinding;
    private SupportedOrientations _orientations = SupportedOrientations.BOTH;
    private final List<Article> _articles = new ArrayList<Article>();
    /**
     * isDownloading decides by the type of this operation.
     */
    private Operation<?> _currentStateChangingOperation;

    public Folio(ModificationKey key)
    {
        super(key);
    }

    // For OrmLite's table set-up; loaded folios are made with the library's key instead.
    private Folio()
    {
        // A fresh key that no caller holds, so every keyed setter on such an instance throws
        // IllegalArgumentException.
        this(new ModificationKey());
    }

    /**
     * Overridden so the id lives in the persisted primary-key column rather than in ContentImpl's
     * field.
     */
    @Override
    public String getId()
    {
        return _folioId;
    }

    @Override
    public void setId(ModificationKey key, String id)
    {
        checkKey(key);
        _folioId = id;
    }

    @Override
    public String getLocalStorageId()
    {
        return _folioLocalStorageId;
    }

    @Override
    public void setLocalStorageId(ModificationKey key, String localStorageId)
    {
        checkKey(key);
        _folioLocalStorageId = localStorageId;
    }

    @Override
    public boolean isInstalled()
    {
        return _folioInstalled;
    }

    @Override
    public void setInstalled(ModificationKey key, boolean installed)
    {
        checkKey(key);
        _folioInstalled = installed;
    }

    public boolean isViewable()
    {
        return _viewable;
    }

    public void setViewable(ModificationKey key, boolean viewable)
    {
        checkKey(key);
        _viewable = viewable;
    }

    public String getVolumeId()
    {
        return _volumeId;
    }

    public void setVolumeId(ModificationKey key, String volumeId)
    {
        checkKey(key);
        _volumeId = volumeId;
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

    public String getProductId()
    {
        return _productId;
    }

    public void setProductId(ModificationKey key, String productId)
    {
        checkKey(key);
        _productId = productId;
    }

    public boolean isFree()
    {
        return _free;
    }

    public String getEntitlementType()
    {
        return _entitlementType;
    }

    public String getPreviewImageUrl()
    {
        return _previewImageUrl;
    }

    public void setPreviewImageUrl(ModificationKey key, String previewImageUrl)
    {
        checkKey(key);
        _previewImageUrl = previewImageUrl;
    }

    public ScrollPosition getScrollPosition()
    {
        // Builds a new ScrollPosition on each call; equals compares the index, so compare with
        // equals, not ==.
        return new ScrollPosition(_focusIndex);
    }

    /**
     * The reader's position: the reader keeps it, so it takes no key.
     */
    public void setScrollPosition(ScrollPosition position)
    {
        // No key check, so any holder of the folio can move the position; the column changes only
        // when persist is called.
        _focusIndex = position.getFocusIndex();
    }

    public boolean isRightBinding()
    {
        return _rightBinding;
    }

    public void setRightBinding(ModificationKey key, boolean rightBinding)
    {
        checkKey(key);
        _rightBinding = rightBinding;
    }

    public SupportedOrientations getOrientations()
    {
        return _orientations;
    }

    public void setOrientations(ModificationKey key, SupportedOrientations orientations)
    {
        checkKey(key);
        _orientations = orientations;
    }

    public List<Article> getArticles()
    {
        return _articles;
    }

    /**
     * The folio's parts by id.
     */
    public Map<String, ContentImpl> getPartsMap()
    {
        // LinkedHashMap keeps article order; with ids a, b, a the keys are a then b, and a maps to
        // the third article.
        Map<String, ContentImpl> parts = new LinkedHashMap<String, ContentImpl>();
        for (Article article : _articles)
        {
            parts.put(article.getId(), article);
        }
        return parts;
    }

    public Operation<?> getCurrentStateChangingOperation()
    {
        return _currentStateChangingOperation;
    }

    public boolean isDownloading()
    {
        // False when no operation is current, since instanceof on null is false.
        return _currentStateChangingOperation instanceof BaseFolioDownload;
    }

    /**
     * Takes the descriptor's entitlement values that are not null; true when one of them differs
     * from the folio's.
     */
    public boolean updateWith(ModificationKey key, FolioDescriptor descriptor)
    {
        checkKey(key);
        boolean changed = false;
        // Objects.equal is null-safe: a stored null type and descriptor value x sets x and marks a
        // change, while a null descriptor value leaves the field as it is.
        if (descriptor.entitlementType != null && !Objects.equal(descriptor.entitlementType, _entitlementType))
        {
            _entitlementType = descriptor.entitlementType;
            changed = true;
        }
        if (descriptor.subscriberId != null && !Objects.equal(descriptor.subscriberId, _subscriberId))
        {
            _subscriberId = descriptor.subscriberId;
            changed = true;
        }
        if (descriptor.subscriberType != null && !Objects.equal(descriptor.subscriberType, _subscriberType))
        {
            _subscriberType = descriptor.subscriberType;
            changed = true;
        }
        // Any one of the three fields changing returns true; a descriptor with all nulls changes
        // nothing and returns false.
        return changed;
    }

    public void persist() throws SQLException
    {
        // Creates the row, or updates the one with the same id.
        _persistenceManager.persist(this);
    }

    public void unpersist() throws SQLException
    {
        // Deletes the row with this folio's id; the object in memory stays as it is.
        _persistenceManager.unpersist(this);
    }
}
