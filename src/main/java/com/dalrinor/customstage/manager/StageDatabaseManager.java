/*
 * Opens the custom stage database for the base manager. connect builds the open helper, gets a
 * writable database from it, and starts a DAO session on that database, which other managers reach
 * through getDaoSession. The file name comes from DbFileNames for the stage_1 base name.
 */
package com.dalrinor.customstage.manager;

import android.database.sqlite.SQLiteOpenHelper;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.prefs.DbFileNames;
import com.dalrinor.core.model.database.BasicDatabaseManager;
import com.dalrinor.customstage.model.db.dao.DaoMaster;
import com.dalrinor.customstage.model.db.dao.DaoSession;

/**
 * 定制栏目数据库dao类管理
 */
public class StageDatabaseManager extends BasicDatabaseManager<DaoSession> {
    /**
     * 连接数据库
     */
    @Override
    protected void connect() {
        helper = getSQLiteOpenHelper();
        db = helper.getWritableDatabase();
        // The session is created only after db is opened, because DaoMaster wraps that connection.
        daoSession = new DaoMaster(db).newSession();
    }

    /**
     * 获取SQLiteOpenHelper
     */
    @Override
    protected SQLiteOpenHelper getSQLiteOpenHelper() {
        return new DaoMaster.DevOpenHelper(DalrinorApplication.getInstance(), getDBFile(), null);
    }

    /**
     * 获取数据库文件名称
     */
    @Override
    protected String getDBFile() {
        return DbFileNames.getFileName("stage_1", "db");
    }
}
