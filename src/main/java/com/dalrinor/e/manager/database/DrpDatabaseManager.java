/*
 * Opens the DRP database through the generated DAO classes. It builds an open helper for the file
 * named by DbFileNames, opens a writable database from that helper, and starts a new DAO session
 * on it.
 */
package com.dalrinor.e.manager.database;

import android.database.sqlite.SQLiteOpenHelper;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.prefs.DbFileNames;
import com.dalrinor.core.model.database.BasicDatabaseManager;
import com.dalrinor.drp.model.db.dao.DaoMaster;
import com.dalrinor.drp.model.db.dao.DaoSession;

public class DrpDatabaseManager extends BasicDatabaseManager<DaoSession> {

    @Override
    protected void connect() {
        // The order matters: the helper must exist before the writable database can be opened, and
        // the session needs that database.
        helper = getSQLiteOpenHelper();
        db = helper.getWritableDatabase();
        daoSession = new DaoMaster(db).newSession();
    }

    @Override
    protected String getDBFile() {
        String databaseSpaceId = "";
        String userId = "";
        return DbFileNames.getDbFile(databaseSpaceId, userId);
    }

    @Override
    protected SQLiteOpenHelper getSQLiteOpenHelper() {
        return new DaoMaster.DevOpenHelper(DalrinorApplication.getInstance(), getDBFile(), null);
    }
}
