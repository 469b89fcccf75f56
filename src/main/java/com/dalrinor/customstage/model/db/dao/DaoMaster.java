/*
 * Sets up the SQLite schema for the tables of DBIconDao, DBMenuDao and DBMenuGroupDao, and builds
 * sessions over one database. When the database file is first made, the open helpers create every
 * table. DevOpenHelper handles any version change by dropping all three tables and recreating
 * them, so stored rows are lost on upgrade. The DaoMaster constructor registers each DAO class so
 * that newSession can build a DaoSession from the shared config map.
 */
package com.dalrinor.customstage.model.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper. Raising it makes Android call onUpgrade on existing databases,
     * and in DevOpenHelper that wipes all data.
     */
    public static final int SCHEMA_VERSION = 5;
    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        DBIconDao.createTable(db, ifNotExists);
        DBMenuDao.createTable(db, ifNotExists);
        DBMenuGroupDao.createTable(db, ifNotExists);
    }
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        DBIconDao.dropTable(db, ifExists);
        DBMenuDao.dropTable(db, ifExists);
        DBMenuGroupDao.dropTable(db, ifExists);
    }
    public static abstract class OpenHelper extends SQLiteOpenHelper {
        public OpenHelper(Context context, String name,
                          SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }
        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false means a plain CREATE without IF NOT EXISTS, so a table that already exists
            // would make creation fail.
            createAllTables(db, false);
        }
    }
    /** Drops all tables on upgrade and recreates them. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name,
                             SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so the drop succeeds even when one of the tables is absent;
            // onCreate then rebuilds them at the new version.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each registered class gets a DaoConfig in daoConfigMap, and DaoSession looks each one up
        // by class.
        registerDaoClass(DBIconDao.class);
        registerDaoClass(DBMenuDao.class);
        registerDaoClass(DBMenuGroupDao.class);
    }
    @Override
    public DaoSession newSession() {
        // Session scope caches entities per session, so repeated loads of one key return the same
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
