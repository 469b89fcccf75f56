/*
 * Opens the exam SQLite database and builds the greenDAO DaoSession the managers use. The file
 * name comes from DbFileNames for "exam" and "db". greenDAO's DevOpenHelper drops and recreates
 * all tables on a schema upgrade.
 */
package com.dalrinor.exam.manager;

import android.database.sqlite.SQLiteOpenHelper;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.prefs.DbFileNames;
import com.dalrinor.core.model.database.BasicDatabaseManager;
import com.dalrinor.exam.model.db.dao.DaoMaster;
import com.dalrinor.exam.model.db.dao.DaoSession;

public class ExamDatabaseManager extends BasicDatabaseManager<DaoSession> {
    @Override
    protected void connect() {
        // The order matters: the helper must exist before the writable database is opened, and the
        // session is built on that open database.
        helper = getSQLiteOpenHelper();
        db = helper.getWritableDatabase();
        daoSession = new DaoMaster(db).newSession();
    }

    @Override
    protected String getDBFile() {
        return DbFileNames.fileName("exam", "db");
    }

    @Override
    protected SQLiteOpenHelper getSQLiteOpenHelper() {
        // The application context is used, so the helper does not hold a reference to any
        // Activity; the null argument selects the default cursor factory.
        return new DaoMaster.DevOpenHelper(DalrinorApplication.getInstance(), getDBFile(), null);
    }
}
