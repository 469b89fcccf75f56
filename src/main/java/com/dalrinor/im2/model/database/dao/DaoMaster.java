/*
 * Central schema entry for the greenDAO database at schema version 37. It creates or drops every
 * DAO's table in one fixed order, wraps SQLiteOpenHelper so Android runs table creation for a new
 * database file, and registers each DAO class so sessions can be opened. A caller opens a database
 * through an OpenHelper subclass, passes it to the constructor, and then calls newSession to get a
 * DaoSession whose DAOs share the configs built at registration. A new entity DAO has to appear in
 * createAllTables, dropAllTables and the constructor. A schema change needs a higher
 * SCHEMA_VERSION to reach onUpgrade on existing installs.
 */
package com.dalrinor.im2.model.database.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 37): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * SQLite stores this as the database's user version, and opening a file with a lower stored
     * number runs onUpgrade: a file at 36 opened with 37 calls onUpgrade(db, 36, 37).
     */
    public static final int SCHEMA_VERSION = 37;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Each call issues its own CREATE TABLE and CREATE INDEX statements. With ifNotExists
        // false, the first table that already exists throws an SQL error, which stops the
        // remaining calls.
        DBMessageDao.createTable(db, ifNotExists);
        DBSessionDao.createTable(db, ifNotExists);
        DBGroupDao.createTable(db, ifNotExists);
        DBTextContentDao.createTable(db, ifNotExists);
        DBAudioContentDao.createTable(db, ifNotExists);
        DBFileContentDao.createTable(db, ifNotExists);
        DBImageContentDao.createTable(db, ifNotExists);
        DBShakeContentDao.createTable(db, ifNotExists);
        DBNoticeContentDao.createTable(db, ifNotExists);
        DBTopicContentDao.createTable(db, ifNotExists);
        DBVoteContentDao.createTable(db, ifNotExists);
        DBVoteResultContentDao.createTable(db, ifNotExists);
        DBVoteResultDetailDao.createTable(db, ifNotExists);
        DBGpCreatedContentDao.createTable(db, ifNotExists);
        DBGpOperContentDao.createTable(db, ifNotExists);
        DBGpSetNameContentDao.createTable(db, ifNotExists);
        DBGpChangerContentDao.createTable(db, ifNotExists);
        DBGpDismissContentDao.createTable(db, ifNotExists);
        DBGpQuitContentDao.createTable(db, ifNotExists);
        DBEnpInContentDao.createTable(db, ifNotExists);
        DBEnpOutContentDao.createTable(db, ifNotExists);
        DBDepInContentDao.createTable(db, ifNotExists);
        DBDepOutContentDao.createTable(db, ifNotExists);
        DBLocationContentDao.createTable(db, ifNotExists);
        DBEmotionContentDao.createTable(db, ifNotExists);
        DBReceiptDao.createTable(db, ifNotExists);
        DBMessageTotalDao.createTable(db, ifNotExists);
        DBSecretaryMessageDao.createTable(db, ifNotExists);
        DBBriefReportMessageDao.createTable(db, ifNotExists);
        DBOperationMessageDao.createTable(db, ifNotExists);
        DBExpressionDao.createTable(db, ifNotExists);
        DBExpressionPackDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, tables missing from the file are skipped, so an upgrade from an
        // older schema that lacked some tables still proceeds.
        DBMessageDao.dropTable(db, ifExists);
        DBSessionDao.dropTable(db, ifExists);
        DBGroupDao.dropTable(db, ifExists);
        DBTextContentDao.dropTable(db, ifExists);
        DBAudioContentDao.dropTable(db, ifExists);
        DBFileContentDao.dropTable(db, ifExists);
        DBImageContentDao.dropTable(db, ifExists);
        DBShakeContentDao.dropTable(db, ifExists);
        DBNoticeContentDao.dropTable(db, ifExists);
        DBTopicContentDao.dropTable(db, ifExists);
        DBVoteContentDao.dropTable(db, ifExists);
        DBVoteResultContentDao.dropTable(db, ifExists);
        DBVoteResultDetailDao.dropTable(db, ifExists);
        DBGpCreatedContentDao.dropTable(db, ifExists);
        DBGpOperContentDao.dropTable(db, ifExists);
        DBGpSetNameContentDao.dropTable(db, ifExists);
        DBGpChangerContentDao.dropTable(db, ifExists);
        DBGpDismissContentDao.dropTable(db, ifExists);
        DBGpQuitContentDao.dropTable(db, ifExists);
        DBEnpInContentDao.dropTable(db, ifExists);
        DBEnpOutContentDao.dropTable(db, ifExists);
        DBDepInContentDao.dropTable(db, ifExists);
        DBDepOutContentDao.dropTable(db, ifExists);
        DBLocationContentDao.dropTable(db, ifExists);
        DBEmotionContentDao.dropTable(db, ifExists);
        DBReceiptDao.dropTable(db, ifExists);
        DBMessageTotalDao.dropTable(db, ifExists);
        DBSecretaryMessageDao.dropTable(db, ifExists);
        DBBriefReportMessageDao.dropTable(db, ifExists);
        DBOperationMessageDao.dropTable(db, ifExists);
        DBExpressionDao.dropTable(db, ifExists);
        DBExpressionPackDao.dropTable(db, ifExists);
    }
    
    /** WARNING: Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        /**
         * Passes straight through to OpenHelper, which fixes the version at SCHEMA_VERSION.
         */
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every row in every table is lost here. ifExists true tolerates tables the old
            // version lacked, and onCreate then rebuilds all tables empty at the current schema.
            dropAllTables(db, true);
            // onCreate calls createAllTables with ifNotExists false, which works here because
            // every table was just dropped.
            onCreate(db);
        }
    }
    
    /**
     * Abstract because it does not implement SQLiteOpenHelper.onUpgrade, so a subclass such as
     * DevOpenHelper must decide what happens to existing data on upgrade.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Passing SCHEMA_VERSION makes SQLiteOpenHelper compare it with the file's stored
            // version when the database is first opened.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // onCreate runs only for a file that has no stored version yet, so the tables are
            // created without IF NOT EXISTS.
            createAllTables(db, false);
        }
    }
    
    /** Creates a new master in an existing database. */
    public DaoMaster(SQLiteDatabase db) {
        // The db and version go to AbstractDaoMaster. Each registerDaoClass below builds a
        // DaoConfig for that DAO's table and stores it in daoConfigMap, which every new session
        // reads.
        super(db, SCHEMA_VERSION);
        registerDaoClass(DBMessageDao.class);
        registerDaoClass(DBSessionDao.class);
        registerDaoClass(DBGroupDao.class);
        registerDaoClass(DBTextContentDao.class);
        registerDaoClass(DBAudioContentDao.class);
        registerDaoClass(DBFileContentDao.class);
        registerDaoClass(DBImageContentDao.class);
        registerDaoClass(DBShakeContentDao.class);
        registerDaoClass(DBNoticeContentDao.class);
        registerDaoClass(DBTopicContentDao.class);
        registerDaoClass(DBVoteContentDao.class);
        registerDaoClass(DBVoteResultContentDao.class);
        registerDaoClass(DBVoteResultDetailDao.class);
        registerDaoClass(DBGpCreatedContentDao.class);
        registerDaoClass(DBGpOperContentDao.class);
        registerDaoClass(DBGpSetNameContentDao.class);
        registerDaoClass(DBGpChangerContentDao.class);
        registerDaoClass(DBGpDismissContentDao.class);
        registerDaoClass(DBGpQuitContentDao.class);
        registerDaoClass(DBEnpInContentDao.class);
        registerDaoClass(DBEnpOutContentDao.class);
        registerDaoClass(DBDepInContentDao.class);
        registerDaoClass(DBDepOutContentDao.class);
        registerDaoClass(DBLocationContentDao.class);
        registerDaoClass(DBEmotionContentDao.class);
        registerDaoClass(DBReceiptDao.class);
        registerDaoClass(DBMessageTotalDao.class);
        registerDaoClass(DBSecretaryMessageDao.class);
        registerDaoClass(DBBriefReportMessageDao.class);
        registerDaoClass(DBOperationMessageDao.class);
        registerDaoClass(DBExpressionDao.class);
        registerDaoClass(DBExpressionPackDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope keeps one entity instance per key within the session, so loading the same
        // msgId twice returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // The caller picks the identity scope; IdentityScopeType.None turns off that caching, so
        // each load builds a fresh entity.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
