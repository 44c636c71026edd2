/*
 * Wraps the helper's folio DAO: persist creates or updates a row, unpersist deletes by id, and
 * loadFolios reads every row. A load swaps in an object factory so that each folio is built with
 * the caller's modification key, then restores the default afterwards.
 */
package com.eldarex.sah.android.persistence;

import com.eldarex.sah.android.model.Folio;
import com.eldarex.sah.android.utils.ModificationKey;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.ObjectFactory;

import java.lang.reflect.Constructor;
import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The database access that persisting and loading folios goes through.
 */
@Singleton
public class PersistenceManager
{
    private final ApplicationOpenHelper _helper;

    @Inject
    public PersistenceManager(ApplicationOpenHelper helper)
    {
        _helper = helper;
    }

    private Dao<Folio, String> getFolioDao() throws SQLException
    {
        return _helper.getDao(Folio.class);
    }

    public void persist(Folio folio) throws SQLException
    {
        getFolioDao().createOrUpdate(folio);
    }

    public void unpersist(Folio folio) throws SQLException
    {
        getFolioDao().deleteById(folio.getId());
    }

    /**
     * Loads the stored folios, each made with the given key.
     */
    public synchronized List<Folio> loadFolios(final ModificationKey key) throws SQLException
    {
        Dao<Folio, String> dao = getFolioDao();
        // Synchronized on the method, so two loads cannot replace each other's factory in the
        // middle of a query.
        dao.setObjectFactory(new ObjectFactory<Folio>()
        {
            @Override
            public Folio createObject(Constructor<Folio> constructor, Class<Folio> dataClass)
            {
                // Ignores the reflected constructor, so the loaded folios' keyed setters accept
                // the caller's key.
                return new Folio(key);
            }
        });
        try
        {
            return dao.queryForAll();
        }
        finally
        {
            // In finally, so a failed query still clears the factory and later DAO use goes back
            // to default construction.
            dao.setObjectFactory(null);
        }
    }
}
