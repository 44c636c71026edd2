/*
 * Opens the OrmLite-backed SQLite database and makes sure a table exists for each class in
 * PERSISTED_CLASSES. A fresh database and a version upgrade both run the same create-if-missing
 * pass, so existing tables and their rows are left as they are rather than altered.
 */
package com.eldarex.sah.android.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.eldarex.sah.android.R;
import com.eldarex.sah.android.model.Folio;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The app's database, with the tables of the persisted classes as res/raw/ormlite_config.txt
 * describes them.
 */
public class ApplicationOpenHelper extends OrmLiteSqliteOpenHelper
{
    static final String DATABASE_NAME = "viewer.db";
    /**
     * Raising this makes onUpgrade run, but that only adds missing tables; changed columns in an
     * existing table are not applied.
     */
    static final int DATABASE_VERSION = 1;
    /**
     * Adding a class here is enough for its table to be created on the next create-if-missing
     * pass.
     */
    static final Class<?>[] PERSISTED_CLASSES = {Folio.class};

    public ApplicationOpenHelper(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION, R.raw.ormlite_config);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource)
    {
        upgradeTables(connectionSource);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion)
    {
        upgradeTables(connectionSource);
    }

    /**
     * Creates each persisted class's table that does not exist yet.
     */
    public void upgradeTables()
    {
        upgradeTables(getConnectionSource());
    }

    private void upgradeTables(ConnectionSource connectionSource)
    {
        try
        {
            for (Class<?> persisted : PERSISTED_CLASSES)
            {
                TableUtils.createTableIfNotExists(connectionSource, persisted);
            }
        }
        catch (SQLException e)
        {
            // A failed table creation becomes unchecked, so it propagates out of onCreate or
            // onUpgrade.
            throw new IllegalStateException("The database could not be brought up to date", e);
        }
    }
}
