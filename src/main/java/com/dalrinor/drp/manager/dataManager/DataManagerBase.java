/*
 * Base for the data managers. It lazily opens one DrpDatabaseManager per instance with
 * double-checked locking, exposes its DaoSession, and owns a single-thread executor for background
 * database work. Subclasses call closeDBManager when discarding the manager; a later getDaoSession
 * reopens the connection.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.drp.model.db.dao.DaoSession;
import com.dalrinor.e.manager.database.DrpDatabaseManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DataManagerBase extends BaseManager {

    /**
     * Volatile so the double-checked lock in getDBManager publishes a fully initialised manager to
     * other threads.
     */
    private volatile DrpDatabaseManager dbManager;
    protected ExecutorService executor;

    public DataManagerBase() {
        this.executor = Executors.newSingleThreadExecutor();
    }

    protected DrpDatabaseManager getDBManager() {
        if (dbManager == null) {
            // The lock is the DrpDatabaseManager class object, so all manager subclasses share one
            // lock while opening their connections.
            synchronized(DrpDatabaseManager.class) {
                if (dbManager == null) {
                    dbManager = new DrpDatabaseManager();
                    dbManager.initConnection();
                }
            }
        }
        return dbManager;
    }

    protected void closeDBManager() {
        if (dbManager != null) {
            dbManager.close();
        }
        // Resetting to null lets the next getDBManager build and connect a fresh manager.
        dbManager = null;
    }

    protected DaoSession getDaoSession() {
        return getDBManager().getDaoSession();
    }

}
