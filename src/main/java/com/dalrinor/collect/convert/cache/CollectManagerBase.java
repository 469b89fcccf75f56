/*
 * Base for the collection manager. It owns one single-thread executor, so submitted database tasks
 * run one at a time in submission order, and a CollectDatabaseManager opened lazily. getDaoSession
 * opens the connection on first use. closeDBManager closes it, and a later getDaoSession opens a
 * new one.
 */
package com.dalrinor.collect.convert.cache;

import com.dalrinor.collect.database.CollectDatabaseManager;
import com.dalrinor.collect.model.db.dao.DaoSession;
import com.dalrinor.core.model.manager.BaseManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CollectManagerBase extends BaseManager {
    protected ExecutorService executor;

    private CollectDatabaseManager databaseManager;

    public CollectManagerBase(){
        super();
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Synchronized so that two threads cannot each open a connection.
     */
    protected synchronized CollectDatabaseManager obtainDatabaseManager() {
        if (this.databaseManager == null) {
            this.databaseManager = new CollectDatabaseManager();
            this.databaseManager.initConnection();
        }

        return this.databaseManager;
    }

    protected synchronized void closeDBManager() {
        if (databaseManager != null) {
            databaseManager.close();
        }
        databaseManager = null;
    }

    protected DaoSession getDaoSession() {
        return obtainDatabaseManager().getDaoSession();
    }
}
