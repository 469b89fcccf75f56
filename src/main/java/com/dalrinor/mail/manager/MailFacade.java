/*
 * Static entry point shared by the mail managers. It hands out the singleton cache, database,
 * state, sync and login managers and owns three executors. MailSyncManager extends this class and
 * submits its tasks straight to the protected cached pool. execute also uses that pool, while each
 * single-thread executor runs its tasks one at a time in submission order.
 */
package com.dalrinor.mail.manager;

import android.util.Log;

import com.dalrinor.mail.db.data.MailDatabaseManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MailFacade {

    /**
     * Unbounded pool: each submitted task starts at once on a reused or new thread, so tasks here
     * may run at the same time.
     */
    protected static ExecutorService cachedExecutor = Executors.newCachedThreadPool();

    protected static ExecutorService singleExecutor = Executors.newSingleThreadExecutor();
    protected static ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();

    public static MailFileCache getFileCache() {
        return MailFileCache.getInstance();
    }

    public static MailDatabaseManager getDatabaseManager() {
        return MailDatabaseManager.getInstance();
    }

    public static MailStateManager getConfigManager() {
        return MailStateManager.getInstance();
    }

    public static MailSyncManager getSyncManager() {
        return MailSyncManager.getInstance();
    }

    public static MailLoginManager getLoginManager() {
        return MailLoginManager.getInstance();
    }

    public static ExecutorService getCachedExecutor() {
        return cachedExecutor;
    }

    public static ExecutorService getSingleExecutor() {
        return singleExecutor;
    }

    public static void execute(Runnable runnable) {
        // submit wraps the runnable in a Future that is discarded here, so an exception the
        // runnable throws stays inside that Future.
        cachedExecutor.submit(runnable);
    }

    public static void logDebug(String s) {
        Log.d("mail", s);
    }

    public static void releaseResources() {

        MailSyncManager2.getInstance().startPollTask();
        MailSyncManager2.getInstance().startPollDelayTask();
        MailSyncManager2.getInstance().startSyncTask();
        AutoFetchManager.getInstance().start();
    }

}
