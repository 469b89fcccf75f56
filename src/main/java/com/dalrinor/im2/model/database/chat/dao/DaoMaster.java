package com.dalrinor.im2.model.database.chat.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs of the chat database.
*/
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        DBAudioContentDao.createTable(db, ifNotExists);
        DBDepInContentDao.createTable(db, ifNotExists);
        DBDepOutContentDao.createTable(db, ifNotExists);
        DBEmotionContentDao.createTable(db, ifNotExists);
        DBEnpInContentDao.createTable(db, ifNotExists);
        DBEnpOutContentDao.createTable(db, ifNotExists);
        DBExpressionDao.createTable(db, ifNotExists);
        DBExpressionPackDao.createTable(db, ifNotExists);
        DBFileContentDao.createTable(db, ifNotExists);
        DBGpChangerContentDao.createTable(db, ifNotExists);
        DBGpCreatedContentDao.createTable(db, ifNotExists);
        DBGpDismissContentDao.createTable(db, ifNotExists);
        DBGpOperContentDao.createTable(db, ifNotExists);
        DBGpQuitContentDao.createTable(db, ifNotExists);
        DBGpSetNameContentDao.createTable(db, ifNotExists);
        DBImageContentDao.createTable(db, ifNotExists);
        DBLocationContentDao.createTable(db, ifNotExists);
        DBMessageDao.createTable(db, ifNotExists);
        DBNoticeContentDao.createTable(db, ifNotExists);
        DBReceiptDao.createTable(db, ifNotExists);
        DBRedPacketContentDao.createTable(db, ifNotExists);
        DBSessionDao.createTable(db, ifNotExists);
        DBShakeContentDao.createTable(db, ifNotExists);
        DBTextContentDao.createTable(db, ifNotExists);
        DBTextImageContentDao.createTable(db, ifNotExists);
        DBTopicContentDao.createTable(db, ifNotExists);
        DBVoteContentDao.createTable(db, ifNotExists);
        DBVoteResultContentDao.createTable(db, ifNotExists);
        DBVoteResultDetailDao.createTable(db, ifNotExists);
        DBWebContentDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        DBAudioContentDao.dropTable(db, ifExists);
        DBDepInContentDao.dropTable(db, ifExists);
        DBDepOutContentDao.dropTable(db, ifExists);
        DBEmotionContentDao.dropTable(db, ifExists);
        DBEnpInContentDao.dropTable(db, ifExists);
        DBEnpOutContentDao.dropTable(db, ifExists);
        DBExpressionDao.dropTable(db, ifExists);
        DBExpressionPackDao.dropTable(db, ifExists);
        DBFileContentDao.dropTable(db, ifExists);
        DBGpChangerContentDao.dropTable(db, ifExists);
        DBGpCreatedContentDao.dropTable(db, ifExists);
        DBGpDismissContentDao.dropTable(db, ifExists);
        DBGpOperContentDao.dropTable(db, ifExists);
        DBGpQuitContentDao.dropTable(db, ifExists);
        DBGpSetNameContentDao.dropTable(db, ifExists);
        DBImageContentDao.dropTable(db, ifExists);
        DBLocationContentDao.dropTable(db, ifExists);
        DBMessageDao.dropTable(db, ifExists);
        DBNoticeContentDao.dropTable(db, ifExists);
        DBReceiptDao.dropTable(db, ifExists);
        DBRedPacketContentDao.dropTable(db, ifExists);
        DBSessionDao.dropTable(db, ifExists);
        DBShakeContentDao.dropTable(db, ifExists);
        DBTextContentDao.dropTable(db, ifExists);
        DBTextImageContentDao.dropTable(db, ifExists);
        DBTopicContentDao.dropTable(db, ifExists);
        DBVoteContentDao.dropTable(db, ifExists);
        DBVoteResultContentDao.dropTable(db, ifExists);
        DBVoteResultDetailDao.dropTable(db, ifExists);
        DBWebContentDao.dropTable(db, ifExists);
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
        registerDaoClass(DBAudioContentDao.class);
        registerDaoClass(DBDepInContentDao.class);
        registerDaoClass(DBDepOutContentDao.class);
        registerDaoClass(DBEmotionContentDao.class);
        registerDaoClass(DBEnpInContentDao.class);
        registerDaoClass(DBEnpOutContentDao.class);
        registerDaoClass(DBExpressionDao.class);
        registerDaoClass(DBExpressionPackDao.class);
        registerDaoClass(DBFileContentDao.class);
        registerDaoClass(DBGpChangerContentDao.class);
        registerDaoClass(DBGpCreatedContentDao.class);
        registerDaoClass(DBGpDismissContentDao.class);
        registerDaoClass(DBGpOperContentDao.class);
        registerDaoClass(DBGpQuitContentDao.class);
        registerDaoClass(DBGpSetNameContentDao.class);
        registerDaoClass(DBImageContentDao.class);
        registerDaoClass(DBLocationContentDao.class);
        registerDaoClass(DBMessageDao.class);
        registerDaoClass(DBNoticeContentDao.class);
        registerDaoClass(DBReceiptDao.class);
        registerDaoClass(DBRedPacketContentDao.class);
        registerDaoClass(DBSessionDao.class);
        registerDaoClass(DBShakeContentDao.class);
        registerDaoClass(DBTextContentDao.class);
        registerDaoClass(DBTextImageContentDao.class);
        registerDaoClass(DBTopicContentDao.class);
        registerDaoClass(DBVoteContentDao.class);
        registerDaoClass(DBVoteResultContentDao.class);
        registerDaoClass(DBVoteResultDetailDao.class);
        registerDaoClass(DBWebContentDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
