/*
 * Gives data managers one background executor and a database connection that opens on first use.
 * getDatabaseManager creates and initialises the connection when none exists. closeDBManager
 * closes it and clears the reference, so the next access reopens a fresh one. Both methods are
 * synchronized on the instance, so opening and closing cannot overlap.
 */
package com.dalrinor.form.manager.dataManager;

import com.dalrinor.common.db.CommonDatabaseManager;
import com.dalrinor.common.db.dao.DaoSession;
import com.dalrinor.core.model.database.BasicDatabaseManager;
import com.dalrinor.core.model.manager.BaseManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FormBaseDataManager extends BaseManager {

    protected ExecutorService singleThread;

    private CommonDatabaseManager commonDatabaseManager;

    public FormBaseDataManager() {
        singleThread = Executors.newSingleThreadExecutor();
    }

    protected synchronized void closeDBManager() {
        if (commonDatabaseManager != null) {
            commonDatabaseManager.close();
        }
        commonDatabaseManager = null;
    }

    protected DaoSession getDaoSession() {
        return getDatabaseManager().getDaoSession();
    }

    protected synchronized CommonDatabaseManager getDatabaseManager() {
        if (commonDatabaseManager == null) {
            commonDatabaseManager = new CommonDatabaseManager();
            commonDatabaseManager.initConnection();
        }
        return commonDatabaseManager;
    }
}
