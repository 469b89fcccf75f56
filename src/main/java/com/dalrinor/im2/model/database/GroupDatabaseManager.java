package com.dalrinor.im2.model.database;

import android.database.sqlite.SQLiteOpenHelper;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.prefs.DbFileNames;
import com.dalrinor.core.model.database.BasicDatabaseManager;
import com.dalrinor.im2.model.database.group.dao.DaoMaster;
import com.dalrinor.im2.model.database.group.dao.DaoSession;

/**
 * Wires greenDAO to the group database file.
 */
public class GroupDatabaseManager extends BasicDatabaseManager<DaoSession> {

    @Override
    protected void connect() {
        helper = getSQLiteOpenHelper();
        db = helper.getWritableDatabase();

        daoSession = new DaoMaster(db).newSession();
    }

    @Override
    protected String getDBFile() {
        return DbFileNames.getFileName("group", "db");
    }

    @Override
    protected SQLiteOpenHelper getSQLiteOpenHelper() {
        return new DaoMaster.DevOpenHelper(DalrinorApplication.getInstance(), getDBFile(), null);
    }
}
