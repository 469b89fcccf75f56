package com.dalrinor.workspace.report.model.db;

import android.database.sqlite.SQLiteOpenHelper;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.prefs.DbFileNames;
import com.dalrinor.core.model.database.BasicDatabaseManager;
import com.dalrinor.workspace.report.model.db.dao.DaoMaster;
import com.dalrinor.workspace.report.model.db.dao.DaoSession;

/**
 * Manager for the report database file.
 */
public class ReportDBManager extends BasicDatabaseManager<DaoSession> {

    @Override
    protected String getDBFile() {
        return DbFileNames.getFileName("report", "db");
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
