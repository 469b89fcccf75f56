/*
 * Entry point for the collection schema. It registers DBCollectionDao, creates or drops its table,
 * and hands out DaoSession objects that share this master's database and DAO configs.
 * SCHEMA_VERSION is passed to SQLiteOpenHelper, so raising it makes Android call onUpgrade on
 * existing databases. DevOpenHelper handles every upgrade by dropping and recreating the table,
 * which discards all stored rows.
 */
package com.dalrinor.collect.model.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {

    /**
     * Raising this number causes the next open of an existing database to go through onUpgrade.
     */
    public static final int SCHEMA_VERSION = 16;

    /** * Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        DBCollectionDao.createTable(db, ifNotExists);
    }

    /** * Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        DBCollectionDao.dropTable(db, ifExists);
    }

    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is used because onCreate runs only for a brand-new database file, where the
            // table cannot yet exist.
            createAllTables(db, false);
        }
    }

    /** * Drops all tables on upgrade and recreates them. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists true keeps the drop from failing when the table is absent; all rows are
            // lost before onCreate recreates the table.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // DaoSession reads DBCollectionDao's config from daoConfigMap, so this registration must
        // happen before newSession is called.
        registerDaoClass(DBCollectionDao.class);
    }

    @Override
    public DaoSession newSession() {
        // By default, entities in a session-wide identity scope are cached, so loading the same
        // key returns the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
