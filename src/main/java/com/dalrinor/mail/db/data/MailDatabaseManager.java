/*
 * Lazily created singleton that hands out greenDAO sessions on a database file tied to the
 * logged-in account and runs queued tasks on one background thread. getDBFile builds the file name
 * from that account, and isConnection compares the name with each cached helper's database. When
 * the account changes, the stale helper is closed and a new one is built on the next call. The
 * read helper and the write helper are cached separately. The model getters just return each model
 * class's own getInstance result.
 */
package com.dalrinor.mail.db.data;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.prefs.DbFileNames;
import com.dalrinor.mail.db.data.dao.DaoMaster;
import com.dalrinor.mail.db.data.dao.DaoSession;
import com.dalrinor.mail.db.data.model.DBMailAttachmentModel;
import com.dalrinor.mail.db.data.model.DBMailFolderModel;
import com.dalrinor.mail.db.data.model.DBMailInfoModel;
import com.dalrinor.mail.db.data.model.DBMailSearchModel;
import com.dalrinor.mail.db.data.model.DBOrgInfoMailModel;
import com.dalrinor.mail.db.data.model.MailSessionModel;
import com.dalrinor.mail.session.MailAccountManager;
import com.dalrinor.mail2.model.bean.DBAccount;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MailDatabaseManager {

    /**
     * Set on the first getInstance call and reused after that.
     */
    private static MailDatabaseManager mailDatabaseManager;

    /**
     * A single thread, so tasks passed to submit run one at a time in the order they were
     * submitted.
     */
    private ExecutorService writableThread = Executors.newSingleThreadExecutor();

    /**
     * Static fields: helper backs writable sessions and readHelper backs readable ones.
     */
    private static DaoMaster.DevOpenHelper helper, readHelper;

    /**
     * Any exception is caught here, including the NullPointerException raised when isConnection
     * passes a helper that was never created.
     */
    private void close(DaoMaster.DevOpenHelper mHelper) {
        try {
            mHelper.close();
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Example: a login account with username u1 gives the base name mail_u1, and no login account
     * gives just mail. buildFileName then adds the db extension.
     */
    protected static String getDBFile() {
        DBAccount account = MailAccountManager.getInstance().getMailDataManager().getLoginAccount();
        String name = "mail";
        if (account != null) {
            name += "_";
            name += account.getUsername();
        }
        return DbFileNames.buildFileName(name, "db");
    }

    public static MailDatabaseManager getInstance() {
        if (null == mailDatabaseManager) {
            mailDatabaseManager = new MailDatabaseManager();
        }
        return mailDatabaseManager;
    }

    /**
     * Returns true only when the helper exists and already points at the current account's file.
     * Otherwise it closes the helper and returns false. Any exception, for example one thrown from
     * getDBFile, also yields false.
     */
    private boolean isConnection(DaoMaster.DevOpenHelper mHelper) {
        boolean result = false;
        try {
            String name = getDBFile();
            if (null == mHelper || !mHelper.getDatabaseName().equals(name)) {
                close(mHelper);
            } else {
                result = true;
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
        return result;
    }

    /**
     * 获取邮件附件实体
     */
    public DBMailAttachmentModel getDBMailAttachmentModel() {
        return DBMailAttachmentModel.getInstance();
    }

    /**
     * 获取邮箱文件夹实体
     */
    public DBMailFolderModel getDBMailFolderModel() {
        return DBMailFolderModel.getInstance();
    }

    /**
     * 获取邮件实体
     */
    public DBMailInfoModel getDBMailInfoModel() {
        return DBMailInfoModel.getInstance();
    }

    /**
     * 搜索记录
     */
    public DBMailSearchModel getDBMailSearchModel() {
        return DBMailSearchModel.getInstance();
    }


    public DBOrgInfoMailModel getDBOrgInfoMailModel() {
        return DBOrgInfoMailModel.getInstance();
    }

    /**
     * 获取会话
     */
    public MailSessionModel getMailSessionModel() {
        return MailSessionModel.getInstance();
    }

    /**
     * 获得只读数据库
     */
    public DaoSession getReadableDatabase(){
        // The file name is computed first, and a new helper is built only when isConnection
        // reports the cached one as missing or pointing at another file.
        String dbname = getDBFile();
        if(!isConnection(readHelper)){
            readHelper = new DaoMaster.DevOpenHelper( DalrinorApplication.getInstance(), dbname, null);
        }
        Log.e("mail", "get readable database");
        SQLiteDatabase db = readHelper.getReadableDatabase();
        // Each call makes a new DaoMaster and session, so identity-scope caches are not shared
        // between calls.
        return new DaoMaster(db).newSession();
    }

    /**
     * 获得可写数据库
     */
    public DaoSession getWritableDatabase() {
        String dbname = getDBFile();
        if(!isConnection(helper)){//如果使用不同的数据库，
            helper = new DaoMaster.DevOpenHelper( DalrinorApplication.getInstance(), dbname, null);
        }
        Log.e("mail", "get writeable database");
        // Uses the same caching as getReadableDatabase but through the separate helper field, so
        // reads and writes can hold two open helpers on the same file.
        SQLiteDatabase db = helper.getWritableDatabase();
        return new DaoMaster(db).newSession();
    }

    /**
     * 提交任务至单个任务的数据库
     */
    public void submit(Runnable task) {
        // The returned Future is dropped, so the caller cannot wait on or cancel the task.
        writableThread.submit(task);
    }
}
