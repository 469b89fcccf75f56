/*
 * Wires five DAO classes into one greenDAO schema at SCHEMA_VERSION. Static helpers create or drop
 * all five tables, and the constructor registers each DAO class so that sessions can be built from
 * the registered configs. The nested helpers plug the schema into Android's SQLiteOpenHelper: a
 * new database runs onCreate, and a version mismatch runs onUpgrade.
 */
package com.dalrinor.drp.model.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * SQLiteOpenHelper compares this value with the version stored in the database file, and an
     * older stored version triggers onUpgrade.
     */
    public static final int SCHEMA_VERSION = 7;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Each DAO creates its own table, and the ifNotExists flag is passed through unchanged.
        DBSupplierDao.createTable(db, ifNotExists);
        DBInventoryLogDao.createTable(db, ifNotExists);
        DBDRPContactDao.createTable(db, ifNotExists);
        DBInventoryDao.createTable(db, ifNotExists);
        DBDRPStoreDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        DBSupplierDao.dropTable(db, ifExists);
        DBInventoryLogDao.dropTable(db, ifExists);
        DBDRPContactDao.dropTable(db, ifExists);
        DBInventoryDao.dropTable(db, ifExists);
        DBDRPStoreDao.dropTable(db, ifExists);
    }
    
    /**
     * Left abstract because it supplies onCreate but not onUpgrade, which a subclass must provide.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because onCreate runs only for a new, empty database, so no table can
            // exist yet.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade and recreates them. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // The upgrade drops every table and recreates them at the new version, so all stored
            // rows are lost whatever oldVersion was.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Registering a DAO class creates a config for it in daoConfigMap, which newSession then hands
     * to each DaoSession.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(DBSupplierDao.class);
        registerDaoClass(DBInventoryLogDao.class);
        registerDaoClass(DBDRPContactDao.class);
        registerDaoClass(DBInventoryDao.class);
        registerDaoClass(DBDRPStoreDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Uses the Session identity scope, under which loading the same key within one session
        // returns the same cached entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
