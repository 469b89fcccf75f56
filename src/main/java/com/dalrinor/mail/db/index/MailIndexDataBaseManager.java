/*
 * Keeps one greenDAO DevOpenHelper for the mail index database and hands out sessions on it. The
 * file name comes from the current user id and the logged-in mail account's username.
 * getDaoSession reuses the static helper while its database name still matches getDBFile;
 * otherwise it closes the helper and opens a new one, so a change of user or account moves callers
 * to another file. Work passed to submit runs on one worker thread, one task after another in the
 * order it was submitted.
 */
package com.dalrinor.mail.db.index;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.mail.db.index.dao.DaoMaster;
import com.dalrinor.mail.db.index.dao.DaoSession;
import com.dalrinor.mail2.model.bean.DBAccount;
import com.dalrinor.mail.session.MailAccountManager;
import com.dalrinor.utils.CommonUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MailIndexDataBaseManager {
    /**
     * Created on the first getInstance call and shared by all callers after that.
     */
    private static MailIndexDataBaseManager mailIndexDataBaseManager;
    private static DaoMaster.DevOpenHelper helper;
    /**
     * There is only one worker thread, so tasks given to submit run in order and never overlap
     * each other.
     */
    private static ExecutorService single = Executors.newSingleThreadExecutor();
    public static MailIndexDataBaseManager getInstance() {
        if (mailIndexDataBaseManager == null) {
            mailIndexDataBaseManager = new MailIndexDataBaseManager();
        }
        return mailIndexDataBaseManager;
    }

    public void submit(final Runnable runnable) {
        single.submit(runnable);
    }

    /**
     * Example: user id 42 with account username alice gives "42_alice_index.db". With no login
     * account, "email" takes the username's place.
     */
    protected static String getDBFile() {
        String mailAccount = "email";
        DBAccount dbAccount = MailAccountManager.getInstance().getMailDataManager().getLoginAccount();
        if (dbAccount != null) {
            mailAccount = dbAccount.getUsername();
        }
        return CommonUtils.getCurrentUserId() + "_" + mailAccount + "_index.db";
    }

    /**
     * Returns true only when a helper exists and was opened on the file that getDBFile names now.
     * On a mismatch the old helper is closed, which releases it before getDaoSession replaces it.
     * Any exception counts as not connected.
     */
    private boolean isConnection(DaoMaster.DevOpenHelper helper) {
        try {
            String fileName = getDBFile();
            if (helper == null || !helper.getDatabaseName().equals(fileName)) {
                close(helper);
                return false;
            }
            return true;
        } catch (Exception e) {
            e.getStackTrace();
        }
        return false;
    }

    public DaoSession getDaoSession() {
        // The class lock guards the shared static helper, so two callers cannot both replace it at
        // once.
        synchronized (MailIndexDataBaseManager.class) {
            String fileName = getDBFile();
            if (!isConnection(helper)) {
                helper = new DaoMaster.DevOpenHelper(DalrinorApplication.getInstance(), fileName, null);
            }
            Log.e("mail", "get index database");
            // Every call builds a new DaoMaster and session, so each caller gets its own session
            // over the same open database.
            SQLiteDatabase db = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            return daoMaster.newSession();
        }
    }

    private void close(DaoMaster.DevOpenHelper helper) {
        try {
            helper.close();
        } catch (Exception e) {
            e.getStackTrace();
        }
    }
}
