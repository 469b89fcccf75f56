/*
 * Opens the sale module's database. connect builds an open helper for the file named by
 * DbFileNames, opens it writable and starts a DaoSession on it. getSQLiteOpenHelper creates a new
 * helper with the application context on each call.
 */
package com.dalrinor.sale.db;

import android.database.sqlite.SQLiteOpenHelper;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.prefs.DbFileNames;
import com.dalrinor.core.model.database.BasicDatabaseManager;
import com.dalrinor.crm2.sale.model.db.dao.DaoMaster;
import com.dalrinor.crm2.sale.model.db.dao.DaoSession;

public class SaleDatabaseManager extends BasicDatabaseManager<DaoSession> {

    @Override
    protected void connect() {
        helper = getSQLiteOpenHelper();
        db = helper.getWritableDatabase();
        daoSession = new DaoMaster(db).newSession();
    }

    @Override
    protected String getDBFile() {
        return DbFileNames.getDbFileName("sale", "db");
    }

    @Override
    protected SQLiteOpenHelper getSQLiteOpenHelper() {
        return new DaoMaster.DevOpenHelper(DalrinorApplication.getInstance(), getDBFile(), null);
    }
}
