/*
 * Lazily opens and holds one greenDAO connection to the phone database, whose file name comes from
 * DbFileNames with the phone_1 base and the db extension. getInstance builds the manager and runs
 * initConnection on first use. clearInstance closes it and drops the reference, so the next
 * getInstance builds a fresh connection.
 */
package com.dalrinor.phone.manager;

import android.database.sqlite.SQLiteOpenHelper;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.prefs.DbFileNames;
import com.dalrinor.core.model.database.BasicDatabaseManager;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.telephone.bean.DaoMaster;
import com.dalrinor.telephone.bean.DaoSession;

public class PhoneDatabaseManager extends BasicDatabaseManager<DaoSession> {
    private static PhoneDatabaseManager instance = null;

    public static PhoneDatabaseManager getInstance() {
        if (instance == null) {
            instance = new PhoneDatabaseManager();
            instance.initConnection();
            JSONUtils.fromJson("", new StringListType().getType());
        }
        return instance;
    }


    public static void clearInstance(){
        if (instance != null) {
            instance.close();
            instance = null;
        }
    }

    @Override
    protected void connect() {
        // Each step feeds the next: the helper must exist before the writable database can be
        // opened, and the session is built on that open database.
        helper = getSQLiteOpenHelper();
        db = helper.getWritableDatabase();
        daoSession = new DaoMaster(db).newSession();
    }

    @Override
    protected String getDBFile() {
        return DbFileNames.getFileName("phone_1", "db");
    }

    @Override
    protected SQLiteOpenHelper getSQLiteOpenHelper() {
        // DevOpenHelper drops and recreates every table when the schema version changes, so after
        // an upgrade the phone table starts empty.
        return new DaoMaster.DevOpenHelper(DalrinorApplication.getInstance(), getDBFile(), null);
    }
}
