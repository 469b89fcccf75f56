/*
 * Opens the card module's greenDAO database, whose file name comes from DbFileNames for "Card" and
 * "db", and exposes its DaoSession through inherited fields. connect fills helper, db and
 * daoSession in that order, since each needs the one before.
 */
package com.dalrinor.workspace.card.model.manager;

import android.database.sqlite.SQLiteOpenHelper;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.prefs.DbFileNames;
import com.dalrinor.core.model.database.BasicDatabaseManager;
import com.dalrinor.workspace.card.model.db.dao.DaoMaster;
import com.dalrinor.workspace.card.model.db.dao.DaoSession;

public class CardDBManager extends BasicDatabaseManager<DaoSession> {

    private static volatile CardDBManager mDBManager;

    @Override
    protected String getDBFile() {
        return DbFileNames.getFileName("Card", "db");
    }

    @Override
    protected SQLiteOpenHelper getSQLiteOpenHelper() {
        // greenDAO's DevOpenHelper drops and recreates all tables on a schema version change, so
        // cached rows are lost then.
        return new DaoMaster.DevOpenHelper(DalrinorApplication.getInstance(), getDBFile(), null);
    }

    @Override
    protected void connect() {
        helper = getSQLiteOpenHelper();
        db = helper.getWritableDatabase();
        daoSession = new DaoMaster(db).newSession();
    }

    public static CardDBManager getInstance() {
        if (mDBManager == null) {
            synchronized (CardDBManager.class) {
                if (mDBManager == null) {
                    // The manager is connected before it is published, so other threads never see
                    // an unconnected instance.
                    CardDBManager manager = new CardDBManager();
                    manager.initConnection();
                    mDBManager = manager;
                }
            }
        }
        return mDBManager;
    }

    public static void clearInstance() {
        if (mDBManager != null) {
            mDBManager.close();
        }
        mDBManager = null;
    }
}
