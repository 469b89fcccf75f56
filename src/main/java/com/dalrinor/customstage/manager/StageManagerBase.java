/*
 * Gives each stage manager a lazily opened database and a single-thread executor for background
 * writes. getDatabase opens a new StageDatabaseManager on first use and again after each
 * closeDatabase, so closing does not end the manager's use of the database.
 */
package com.dalrinor.customstage.manager;

import com.dalrinor.core.model.database.BasicDatabaseManager;
import com.dalrinor.core.model.manager.BaseManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class StageManagerBase extends BaseManager {
    protected ExecutorService executor = Executors.newSingleThreadExecutor();
    protected StageDatabaseManager database;
    public void closeDatabase() {
        BasicDatabaseManager current = database;
        if (current!=null)current.close();
        database=null;
    }

    public StageDatabaseManager getDatabase(){
        if (database==null){
            database=new StageDatabaseManager();
            database.initConnection();
        }
        return database;
    }

    protected void shutdownExecutor(){
        executor.shutdown();
        try {
            // With a zero timeout the wait returns at once: any job still running or queued makes
            // shutdownNow run immediately, which interrupts the running job and drops the queue.
            if (!executor.awaitTermination(0, TimeUnit.SECONDS)){
                executor.shutdownNow();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

}
