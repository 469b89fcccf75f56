/*
 * Base for exam managers, holding a single-thread executor for background work and one exam
 * database manager opened lazily. getDaoSession goes through getDatabaseManager, which opens the
 * connection on first use. closeDBManager closes it and clears the reference, so the next access
 * reopens it.
 */
package com.dalrinor.exam.manager;

import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.exam.model.db.dao.DaoSession;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BaseExamManager extends BaseManager {

    /**
     * A single worker thread, so submitted database jobs run one at a time in the order they were
     * submitted.
     */
    protected ExecutorService executor;

    private ExamDatabaseManager databaseManager;


    public BaseExamManager() {
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * synchronized so that concurrent first calls create and connect only one manager.
     */
    protected synchronized ExamDatabaseManager getDatabaseManager() {
        if (this.databaseManager == null) {
            this.databaseManager = new ExamDatabaseManager();
            this.databaseManager.initConnection();
        }
        return this.databaseManager;
    }

    protected synchronized void closeDBManager() {
        if (this.databaseManager != null) {
            this.databaseManager.close();
        }
        // Cleared even when nothing was open, so the next getDatabaseManager call builds a fresh
        // connection.
        this.databaseManager = null;
    }


    protected DaoSession getDaoSession() {
        return getDatabaseManager().getDaoSession();
    }
}
