package com.dalrinor.im2.model.database;

import android.database.sqlite.SQLiteOpenHelper;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.prefs.DbFileNames;
import com.dalrinor.core.model.database.BasicDatabaseManager;
import com.dalrinor.im2.model.database.secretary.dao.DaoMaster;
import com.dalrinor.im2.model.database.secretary.dao.DaoSession;

/**
 * Wires greenDAO to the secretary database file.
 */
public class SecretaryDatabaseManager extends BasicDatabaseManager<DaoSession> {

    @Override
    protected void connect() {
        helper = getSQLiteOpenHelper();
        db = helper.getWritableDatabase();

        daoSession = new DaoMaster(db).newSession();
    }

    @Override
    protected String getDBFile() {
        return DbFileNames.getFileName("secretary", "db");
    }

    @Override
    protected SQLiteOpenHelper getSQLiteOpenHelper() {
        return new DaoMaster.DevOpenHelper(DalrinorApplication.getInstance(), getDBFile(), null);
    }
}
