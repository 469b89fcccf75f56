package com.dalrinor.workspace.oa.model.db;

import android.database.sqlite.SQLiteOpenHelper;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.prefs.DbFileNames;
import com.dalrinor.core.model.database.BasicDatabaseManager;
import com.dalrinor.workspace.oa.model.db.dao.DaoMaster;
import com.dalrinor.workspace.oa.model.db.dao.DaoSession;

/**
 * Manager for the approval database file.
 */
public class OADBManager extends BasicDatabaseManager<DaoSession> {

    @Override
    protected String getDBFile() {
        return DbFileNames.getFileName("approval", "db");
    }

    @Override
    protected SQLiteOpenHelper getSQLiteOpenHelper() {
        return new DaoMaster.DevOpenHelper(DalrinorApplication.getInstance(), getDBFile(), null);
    }

    @Override
    protected void connect() {
        helper = getSQLiteOpenHelper();
        db = helper.getWritableDatabase();
        daoSession = new DaoMaster(db).newSession();
    }
}
