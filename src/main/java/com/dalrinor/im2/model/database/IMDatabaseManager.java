package com.dalrinor.im2.model.database;

import android.database.sqlite.SQLiteOpenHelper;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.prefs.DbFileNames;
import com.dalrinor.core.model.database.BasicDatabaseManager;
import com.dalrinor.im2.model.database.chat.dao.DBAudioContentDao;
import com.dalrinor.im2.model.database.chat.dao.DBDepInContentDao;
import com.dalrinor.im2.model.database.chat.dao.DBDepOutContentDao;
import com.dalrinor.im2.model.database.chat.dao.DBEnpInContentDao;
import com.dalrinor.im2.model.database.chat.dao.DBFileContentDao;
import com.dalrinor.im2.model.database.chat.dao.DBGpChangerContentDao;
import com.dalrinor.im2.model.database.chat.dao.DBGpCreatedContentDao;
import com.dalrinor.im2.model.database.chat.dao.DBGpDismissContentDao;
import com.dalrinor.im2.model.database.chat.dao.DBGpOperContentDao;
import com.dalrinor.im2.model.database.chat.dao.DBGpQuitContentDao;
import com.dalrinor.im2.model.database.chat.dao.DBGpSetNameContentDao;
import com.dalrinor.im2.model.database.chat.dao.DBImageContentDao;
import com.dalrinor.im2.model.database.chat.dao.DBMessageDao;
import com.dalrinor.im2.model.database.chat.dao.DBNoticeContentDao;
import com.dalrinor.im2.model.database.chat.dao.DBSessionDao;
import com.dalrinor.im2.model.database.chat.dao.DBTextContentDao;
import com.dalrinor.im2.model.database.chat.dao.DBTextImageContentDao;
import com.dalrinor.im2.model.database.chat.dao.DBTopicContentDao;
import com.dalrinor.im2.model.database.chat.dao.DBVoteContentDao;
import com.dalrinor.im2.model.database.chat.dao.DaoMaster;
import com.dalrinor.im2.model.database.chat.dao.DaoSession;

/**
 * Wires greenDAO to the chat database file.
 */
public class IMDatabaseManager extends BasicDatabaseManager<DaoSession> {

    @Override
    protected void connect() {
        helper = getSQLiteOpenHelper();
        db = helper.getWritableDatabase();

        daoSession = new DaoMaster(db).newSession();
    }

    @Override
    protected String getDBFile() {
        return DbFileNames.getFileName("chat", "db");
    }

    @Override
    protected SQLiteOpenHelper getSQLiteOpenHelper() {
        return new DaoMaster.DevOpenHelper(DalrinorApplication.getInstance(), getDBFile(), null);
    }

    public boolean isClosed() {
        return db == null || !db.isOpen();
    }

    public DBMessageDao getMessageDao() {
        return daoSession.getDBMessageDao();
    }

    public DBSessionDao getSessionDao() {
        return daoSession.getDBSessionDao();
    }

    public DBTextContentDao getTextContentDao() {
        return daoSession.getDBTextContentDao();
    }

    public DBTextImageContentDao getTextImageContentDao() {
        return daoSession.getDBTextImageContentDao();
    }

    public DBAudioContentDao getAudioContentDao() {
        return daoSession.getDBAudioContentDao();
    }

    public DBFileContentDao getFileContentDao() {
        return daoSession.getDBFileContentDao();
    }

    public DBImageContentDao getImageContentDao() {
        return daoSession.getDBImageContentDao();
    }

    public DBTopicContentDao getTopicContentDao() {
        return daoSession.getDBTopicContentDao();
    }

    public DBNoticeContentDao getNoticeContentDao() {
        return daoSession.getDBNoticeContentDao();
    }

    public DBVoteContentDao getVoteContentDao() {
        return daoSession.getDBVoteContentDao();
    }

    public DBGpCreatedContentDao getGpCreatedDao() {
        return daoSession.getDBGpCreatedContentDao();
    }

    public DBGpOperContentDao getGpOperContentDao() {
        return daoSession.getDBGpOperContentDao();
    }

    public DBGpSetNameContentDao getGpSetNameContentDao() {
        return daoSession.getDBGpSetNameContentDao();
    }

    public DBGpChangerContentDao getGpChangerContentDao() {
        return daoSession.getDBGpChangerContentDao();
    }

    public DBGpDismissContentDao getGpDismissContentDao() {
        return daoSession.getDBGpDismissContentDao();
    }

    public DBGpQuitContentDao getGpQuitContentDao() {
        return daoSession.getDBGpQuitContentDao();
    }

    public DBEnpInContentDao getEnpInContentDao() {
        return daoSession.getDBEnpInContentDao();
    }

    public DBDepInContentDao getDBDepInContentDao() {
        return daoSession.getDBDepInContentDao();
    }

    public DBDepOutContentDao getDepOutContentDao() {
        return daoSession.getDBDepOutContentDao();
    }
}
