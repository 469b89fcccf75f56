package com.dalrinor.core.model.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * One greenDAO database file: initConnection opens it through the subclass's connect, close closes
 * it.
 */
public abstract class BasicDatabaseManager<S> {
    protected SQLiteOpenHelper helper;
    protected SQLiteDatabase db;
    protected S daoSession;

    protected abstract void connect();

    protected abstract String getDBFile();

    protected abstract SQLiteOpenHelper getSQLiteOpenHelper();

    public void initConnection() {
        connect();
    }

    public S getDaoSession() {
        return daoSession;
    }

    public void close() {
        if (db != null) {
            db.close();
        }
        if (helper != null) {
            helper.close();
        }
        db = null;
        helper = null;
        daoSession = null;
    }
}
