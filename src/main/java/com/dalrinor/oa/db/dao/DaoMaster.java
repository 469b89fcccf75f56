/*
 * Creates, drops and registers the greenDAO tables and DAO classes for eleven entity types under
 * one schema version. OpenHelper creates every table when the database is first made;
 * DevOpenHelper handles any version change by dropping and recreating them, so stored rows are
 * lost. A DaoMaster built on an open database registers each DAO class, and newSession hands the
 * collected configs to a DaoSession.
 */
package com.dalrinor.oa.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper and to the base master; raising it sends an existing database
     * through onUpgrade.
     */
    public static final int SCHEMA_VERSION = 68;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // The same eleven DAO classes appear here, in dropAllTables, in the constructor below and
        // in DaoSession; a class left out of one list is skipped by that step only.
        DBApprovalMainDao.createTable(db, ifNotExists);
        DBApprovalCustomDao.createTable(db, ifNotExists);
        DBCustomDetailDao.createTable(db, ifNotExists);
        DBWorkDetailCommentDao.createTable(db, ifNotExists);
        DBMyTaskListDao.createTable(db, ifNotExists);
        DBTaskLogListDao.createTable(db, ifNotExists);
        DBMyReportDao.createTable(db, ifNotExists);
        DBMyAttendanceListDao.createTable(db, ifNotExists);
        DBSubordinatesTaskListDao.createTable(db, ifNotExists);
        DBTaskCommenListDao.createTable(db, ifNotExists);
        DBOutWorkAttendanceListDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        DBApprovalMainDao.dropTable(db, ifExists);
        DBApprovalCustomDao.dropTable(db, ifExists);
        DBCustomDetailDao.dropTable(db, ifExists);
        DBWorkDetailCommentDao.dropTable(db, ifExists);
        DBMyTaskListDao.dropTable(db, ifExists);
        DBTaskLogListDao.dropTable(db, ifExists);
        DBMyReportDao.dropTable(db, ifExists);
        DBMyAttendanceListDao.dropTable(db, ifExists);
        DBSubordinatesTaskListDao.dropTable(db, ifExists);
        DBTaskCommenListDao.dropTable(db, ifExists);
        DBOutWorkAttendanceListDao.dropTable(db, ifExists);
    }
    
    /**
     * Abstract because onUpgrade is left to subclasses; onCreate passes ifNotExists false since it
     * runs only for a newly created database.
     */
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
            // Drops with ifExists true so a table absent from the old schema does not stop the
            // upgrade, then rebuilds every table through onCreate.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Each registerDaoClass call builds a DaoConfig for that DAO and stores it in daoConfigMap,
     * which newSession passes on.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(DBApprovalMainDao.class);
        registerDaoClass(DBApprovalCustomDao.class);
        registerDaoClass(DBCustomDetailDao.class);
        registerDaoClass(DBWorkDetailCommentDao.class);
        registerDaoClass(DBMyTaskListDao.class);
        registerDaoClass(DBTaskLogListDao.class);
        registerDaoClass(DBMyReportDao.class);
        registerDaoClass(DBMyAttendanceListDao.class);
        registerDaoClass(DBSubordinatesTaskListDao.class);
        registerDaoClass(DBTaskCommenListDao.class);
        registerDaoClass(DBOutWorkAttendanceListDao.class);
    }
    
    /**
     * Uses Session identity scope, so within one session loading the same key returns the same
     * cached entity object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
