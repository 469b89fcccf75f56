/*
 * Opens a per-user secretary database and hands out DAO sessions over it, plus a single-thread
 * executor for queued work. getDatabaseDao names the file with getDBFile from the login user,
 * keeps the shared static helper while its database name still matches, and otherwise closes it
 * and opens a new one, so a change of user or company switches files.
 */
package com.dalrinor.im2.secretary.db;

import android.database.sqlite.SQLiteDatabase;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.bean.DevelperTransInfo;
import com.dalrinor.im2.secretary.db.dao.DaoMaster;
import com.dalrinor.im2.secretary.db.dao.DaoSession;
import com.dalrinor.mail2.utils.DeviceUtil;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.bean.User;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SecretaryDataBaseManager {
    private static SecretaryDataBaseManager secretaryDataBaseManager;
    private static DaoMaster.DevOpenHelper helper;
    private ExecutorService single;

    public SecretaryDataBaseManager() {
        single = Executors.newSingleThreadExecutor();
    }

    public static SecretaryDataBaseManager getInstance(){
        if (secretaryDataBaseManager == null)
            secretaryDataBaseManager = new SecretaryDataBaseManager();
        return secretaryDataBaseManager;
    }

    /**
     * Submitted tasks run one at a time, in submission order, on the executor's one worker thread.
     */
    public void submit(Runnable runnable){
        single.submit(runnable);
    }

    /**
     * Any exception while reading the user or the stored position, such as no login user, falls
     * back to the name secretary.db. With version code 12, position 1, company c1 and uid u9 the
     * name is 12_1_c1_u9_secretary.db.
     */
    protected static String getDBFile() {
        String dbFile = "secretary.db";
        try {
            User user = UserManager.getInstance().getLoginUser();
            String uid = user.getUid();
            String companyId = user.getCompanyId();
            DevelperTransInfo info = DalrinorApplication.appStorage.get("develperTransInfo",
                    DevelperTransInfo.class);
            int intVal = info.getPosition();
            dbFile = DeviceUtil.getVersionCode() + "_" + intVal + "_" + companyId + "_" + uid + "_secretary.db";
        } catch (Exception e) {
        }
        return dbFile;
    }

    public DaoSession getDatabaseDao() {
        String dbFile = getDBFile();
        // isConnection also closes a stale helper before it is replaced here.
        if (!isConnection(helper)) {
            helper = new DaoMaster.DevOpenHelper(DalrinorApplication.getInstance(), dbFile, null);
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        // Each call wraps the helper's writable database in a new DaoMaster and returns a new
        // session.
        return daoMaster.newSession();
    }

    private boolean isConnection(DaoMaster.DevOpenHelper helper) {
        try {
            String dbFile = getDBFile();
            if (helper != null && (helper.getDatabaseName().equals(dbFile))) {
                return true;
            } else {
                // A null helper reaches this branch too; close catches the resulting exception and
                // false is returned.
                close(helper);
                return false;
            }
        } catch (Exception e) {
            e.getStackTrace();
            return false;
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
