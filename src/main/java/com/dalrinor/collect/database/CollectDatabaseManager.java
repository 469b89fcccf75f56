/*
 * Opens the collection database. connect builds a greenDAO DevOpenHelper on the file named by
 * DbFileNames.buildName("collect", "db"), takes a writable database from it and creates the
 * DaoSession that CollectManagerBase hands out.
 */
package com.dalrinor.collect.database;

import android.database.sqlite.SQLiteOpenHelper;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.collect.model.db.dao.DaoMaster;
import com.dalrinor.collect.model.db.dao.DaoSession;
import com.dalrinor.common.prefs.DbFileNames;
import com.dalrinor.core.model.database.BasicDatabaseManager;

public class CollectDatabaseManager extends BasicDatabaseManager<DaoSession> {
    @Override
    protected void connect() {
        helper = getSQLiteOpenHelper();
        db = helper.getWritableDatabase();

        daoSession = new DaoMaster(db).newSession();
    }

    @Override
    protected String getDBFile() {
        return DbFileNames.buildName("collect", "db");
    }

    @Override
    protected SQLiteOpenHelper getSQLiteOpenHelper() {
        // Uses DalrinorApplication.getInstance() as the context, which onCreate sets only in the
        // main process.
        return new DaoMaster.DevOpenHelper(DalrinorApplication.getInstance(), getDBFile(), null);
    }
}
