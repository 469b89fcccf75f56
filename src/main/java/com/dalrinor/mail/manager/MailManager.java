package com.dalrinor.mail.manager;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dalrinor.mail.db.data.MailDatabaseManager;
import com.dalrinor.mail.db.index.MailIndexDataBaseManager;
import com.dalrinor.mail.listener.MailInterface;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Static access point to the mail managers and their worker executors.
 */
public class MailManager {

    /**
     * Unbounded cached pool shared by submit() and getMessageThread(), so tasks run concurrently
     * in no fixed order.
     */
    protected static ExecutorService messageThread = Executors.newCachedThreadPool();

    /**
     * Runs its tasks one at a time, in submission order.
     */
    protected static ExecutorService singleThread = Executors.newSingleThreadExecutor();

    protected static ExecutorService syncThread = Executors.newSingleThreadExecutor();


    public static void submit(Runnable runnable) {
        messageThread.submit(runnable);
    }


    public static MailDatabaseManager getMailDatabaseManager() {
        return MailDatabaseManager.getInstance();
    }


    public static MailReceiverManager getReceiverManager() {
        return MailReceiverManager.getInstance();
    }


    public static MailSendManager getSendManager() {
        return MailSendManager.getInstance();
    }

    public static MailSettingManager getMailSettingManager() {
        return MailSettingManager.getInstance();
    }


    public static CacheManager getCacheManager() {
        return CacheManager.getInstance();
    }


    public static ExecutorService getMessageThread() {
        return messageThread;
    }


    public static MailListenerManager getListenerManager() {
        return MailListenerManager.getInstance();
    }


    public static MailFlagsManager getMailFlagsManager() {
        return MailFlagsManager.getInstance();
    }


    public static MailFolderManager getMailFolderManager() {
        return MailFolderManager.getInstance();
    }


    public static MailLoginManager getMailLoginManager() {
        return MailLoginManager.getInstance();
    }


    public static void log(String msg) {
        Log.d("mail", msg);
    }

    /**
     * Starts inbox sync, the outbox queue, general sync and Wi-Fi fetching, in that order.
     */
    public static void doBackground() {
        MailSyncManager2.getInstance().startInboxSync();
        MailSyncManager2.getInstance().startQueueProcess();
        MailSyncManager2.getInstance().startSyncTask();
        MailFetchByWifiManager.getInstance().start();
    }


    /**
     * Counts unread mail on a worker thread and delivers the total on the main thread.
     */
    public static void getUnreadNumber(final MailInterface<Long> mailInterface) {
        final Handler handler = new Handler(Looper.getMainLooper());
        Looper looper = handler.getLooper();
        getMessageThread().submit(new Runnable() {
            @Override
            public void run() {
                final long total = MailDatabaseManager.getInstance().getDBMailInfoModel().getUnreadTotal();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mailInterface.onSuccess(total);
                    }
                });

            }
        });

    }


    public static MailIndexDataBaseManager getIndexDataBaseManager() {
        return MailIndexDataBaseManager.getInstance();

    }
}
