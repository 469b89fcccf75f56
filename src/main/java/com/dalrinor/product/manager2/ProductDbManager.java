package com.dalrinor.product.manager2;

import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.product.database.ProductDatabaseManager;
import com.dalrinor.product.model.db.dao.DaoSession;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base for the product managers. It lazily opens one ProductDatabaseManager, hands out its
 * DaoSession, and provides a single-thread executor on which the sync callbacks run their database
 * writes one at a time in submission order.
 */
public class ProductDbManager extends BaseManager {
    private ProductDatabaseManager databaseManager;
    protected ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Synchronized together with closeDBManager, so a connection is opened at most once and is
     * never handed out while it is being closed. After a close, the next call opens a new one.
     */
    protected synchronized ProductDatabaseManager getDatabaseManager() {
        if (databaseManager == null) {
            databaseManager = new ProductDatabaseManager();
            databaseManager.initConnection();
        }
        return databaseManager;
    }

    protected synchronized void closeDBManager() {
        if (databaseManager == null) {
            return;
        }

        databaseManager.close();
        databaseManager = null;
    }

    /**
     * Every call goes through getDatabaseManager, so the connection is reopened if closeDBManager
     * has run.
     */
    protected DaoSession getDaoSession() {
        return getDatabaseManager().getDaoSession();
    }
}
