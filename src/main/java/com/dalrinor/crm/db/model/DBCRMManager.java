/*
 * Owns the single open CRM database: a greenDAO DevOpenHelper, the writable SQLiteDatabase and the
 * DaoSession built on it, all held in static fields guarded by the class lock. getInstance calls
 * init on every use, which swaps the helper when the database file name has changed and reconnects
 * when the database is closed, so callers get a session for the current file. clearInstance closes
 * the database and drops the session; getDaoSession then reconnects on its next call.
 */
package com.dalrinor.crm.db.model;

import android.database.sqlite.SQLiteDatabase;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.utils.CommonUtil;
import com.dalrinor.crm.db.dao.DaoMaster;
import com.dalrinor.crm.db.dao.DaoSession;

/**
 * 操作数据库层
 */
public class DBCRMManager {
    protected static SQLiteDatabase db;
    protected static DaoSession daoSession;
    private static DaoMaster.DevOpenHelper helper;
    private static DBCRMManager instance = null;
    /**
     * 取得DBManager实例
     */
    public static synchronized DBCRMManager getInstance() {
        if (instance == null) {
            instance = new DBCRMManager();
        }
        init();
        return instance;
    }
    public static synchronized void clearInstance() {
        close();
        if (instance != null) {
            instance.clearDaoSession();
            instance = null;
        }
    }
    private void clearDaoSession() {
        daoSession = null;
    }
    protected static String getDBFile() {
        return CommonUtil.getFileName("crm", "db");
    }
    public static synchronized void init() {
        String dbFile = getDBFile();
        // isConnection closes a helper whose file name no longer matches what
        // CommonUtil.getFileName returns, so a changed name gets a fresh helper here.
        if (!isConnection(helper)) {
            helper = new DaoMaster.DevOpenHelper(DalrinorApplication.getInstance(), dbFile, null);
        }
        if (!isOpen()) {
            connect();
        }
    }
    /**
     * Returns true only for a non-null helper already bound to the current file name; otherwise it
     * closes the helper (a null one just fails quietly inside close) and returns false.
     */
    private static boolean isConnection(DaoMaster.DevOpenHelper helper) {
        try {
            String dbFile = getDBFile();
            if (helper != null && helper.getDatabaseName().equals(dbFile)) {
                return true;
            } else {
                close(helper);
            }
        } catch (Exception ex) {
            ex.getStackTrace();
            return false;
        }
        return false;
    }
    private static boolean isOpen() {
        try {
            // A null db throws here and is reported as not open.
            return db.isOpen();
        } catch (Exception ex) {
            return false;
        }
    }
    private static void close(DaoMaster.DevOpenHelper helper) {
        try {
            helper.close();
        } catch (Exception ex) {
            ex.getStackTrace();
        }
    }
    /**
     * 数据库连接
     */
    public static synchronized void connect() {
        String dbFile = getDBFile();
        // Always builds a new helper, replacing the one init may have just made, before opening
        // the writable database and a new session on it.
        helper = new DaoMaster.DevOpenHelper(DalrinorApplication.getInstance(), dbFile, null);

        db = helper.getWritableDatabase();

        DaoMaster master = new DaoMaster(db);
        daoSession = master.newSession();

    }
    /**
     * 关闭数据库连接
     */
    public static synchronized void close() {
        if (db != null) {
            db.close();
            db = null;
        }
    }
    /**
     * 重置数据库
     */
    public static synchronized void reset() {
        // Reconnects only when close has cleared db; an open database is left as it is.
        if (db == null) {
            connect();
        }
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    public DaoSession getDaoSession() {
        synchronized (DBCRMManager.class) {
            // A session cleared by clearInstance is rebuilt here on demand.
            if (daoSession == null) {
                connect();
            }
            return daoSession;
        }
    }
}
