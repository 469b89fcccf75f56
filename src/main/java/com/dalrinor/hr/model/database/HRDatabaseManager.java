/*
 * Hands out one lazily created shared HR database manager, lets it be closed and discarded, and
 * can also build extra managers that are not shared. connect opens the file named by getDBFile
 * through DaoMaster.DevOpenHelper, which drops and recreates all tables on a schema upgrade, then
 * takes a writable database and wraps it in a new DAO session; helper, db and daoSession are
 * fields inherited from the base manager.
 */
package com.dalrinor.hr.model.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.prefs.DbFileNames;
import com.dalrinor.core.model.database.BasicDatabaseManager;
import com.dalrinor.hr.model.database.dao.DaoMaster;
import com.dalrinor.hr.model.database.dao.DaoSession;

public class HRDatabaseManager extends BasicDatabaseManager<DaoSession> {
    private static HRDatabaseManager hrDatabaseManager;

    public static void clearInstance(){
        hrDatabaseManager.close();
        hrDatabaseManager = null;
    }
    public static HRDatabaseManager getInstance(){
        if(hrDatabaseManager == null){
            hrDatabaseManager = new HRDatabaseManager();
        }
        return hrDatabaseManager;
    }
    public static HRDatabaseManager newInstance(){
        return new HRDatabaseManager();
    }
    @Override
    protected void connect() {
        // Order matters: the session is built over the database, and the database comes from the
        // helper.
        helper = getSQLiteOpenHelper();
        db = helper.getWritableDatabase();
        daoSession = new DaoMaster(db).newSession();
    }

    @Override
    protected String getDBFile() {
        return DbFileNames.getFileName("","");
    }

    @Override
    protected SQLiteOpenHelper getSQLiteOpenHelper() {
        return new DaoMaster.DevOpenHelper(
                DalrinorApplication.getInstance(),
                getDBFile(),
                null);
    }

    public boolean isClosed() {
        // The field is read once into a local; a never-opened (null) database reports false, so
        // only an opened-then-closed one counts as closed.
        SQLiteDatabase db = this.db;
        return db != null && !db.isOpen();
    }


}
