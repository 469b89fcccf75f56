package com.dalrinor.im.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/** 
 * Master of DAO (schema version 1): knows all DAOs of the old im database.
*/
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        DBAccountDao.createTable(db, ifNotExists);
        DBCacheDao.createTable(db, ifNotExists);
        DBFileDao.createTable(db, ifNotExists);
        DBGroupDao.createTable(db, ifNotExists);
        DBIMLogDao.createTable(db, ifNotExists);
        DBMemberDao.createTable(db, ifNotExists);
        DBMessageDao.createTable(db, ifNotExists);
        DBMessageQueueDao.createTable(db, ifNotExists);
        DBOrgInfoDao.createTable(db, ifNotExists);
        DBOrgInfoMemberDao.createTable(db, ifNotExists);
        DBQueueDao.createTable(db, ifNotExists);
        DBSessionDao.createTable(db, ifNotExists);
        DBUserLeaderDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        DBAccountDao.dropTable(db, ifExists);
        DBCacheDao.dropTable(db, ifExists);
        DBFileDao.dropTable(db, ifExists);
        DBGroupDao.dropTable(db, ifExists);
        DBIMLogDao.dropTable(db, ifExists);
        DBMemberDao.dropTable(db, ifExists);
        DBMessageDao.dropTable(db, ifExists);
        DBMessageQueueDao.dropTable(db, ifExists);
        DBOrgInfoDao.dropTable(db, ifExists);
        DBOrgInfoMemberDao.dropTable(db, ifExists);
        DBQueueDao.dropTable(db, ifExists);
        DBSessionDao.dropTable(db, ifExists);
        DBUserLeaderDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(DBAccountDao.class);
        registerDaoClass(DBCacheDao.class);
        registerDaoClass(DBFileDao.class);
        registerDaoClass(DBGroupDao.class);
        registerDaoClass(DBIMLogDao.class);
        registerDaoClass(DBMemberDao.class);
        registerDaoClass(DBMessageDao.class);
        registerDaoClass(DBMessageQueueDao.class);
        registerDaoClass(DBOrgInfoDao.class);
        registerDaoClass(DBOrgInfoMemberDao.class);
        registerDaoClass(DBQueueDao.class);
        registerDaoClass(DBSessionDao.class);
        registerDaoClass(DBUserLeaderDao.class);
    }
    
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
