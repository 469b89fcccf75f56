/*
 * Keeps one shared DAO connection to a per-user SQLite file and a single background thread for
 * database work. getInstance creates the singleton lazily, submit queues tasks that run one at a
 * time in submission order, and getDatabaseDao hands out a new DaoSession over the cached static
 * helper. The file name comes from the logged-in user's position, company and uid, so after that
 * login data changes the next getDatabaseDao call closes the old helper and opens one for the new
 * file.
 */
package com.dalrinor.secretary.db;

import android.database.sqlite.SQLiteDatabase;

import com.dalrinor.application.WApplication;
import com.dalrinor.common.bean.DevelperTransInfo;
import com.dalrinor.common.bean.User;
import com.dalrinor.secretary.db.dao.DaoMaster;
import com.dalrinor.secretary.db.dao.DaoSession;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SecretaryDataBaseManager {

    private static DaoMaster.DevOpenHelper helper;

    private static SecretaryDataBaseManager secretaryDataBaseManager;
    private ExecutorService single = Executors.newSingleThreadExecutor();


    public static SecretaryDataBaseManager getInstance() {

        if (secretaryDataBaseManager == null) {
            secretaryDataBaseManager = new SecretaryDataBaseManager();
        }
        return secretaryDataBaseManager;
    }

    public void submit(Runnable runnable) {
        single.submit(runnable);
    }

    /**
     * 当前数据库的名字 跟用户名 和公司 极其职位关联
     * @return
     */
    protected static String getDBFile() {
        String dbFile = "secretary.db";
        // With position 2, company id c1 and uid u9 the name becomes 2_c1_u9_secretary.db; a
        // missing user or transfer info throws inside the try, and the bare secretary.db is
        // returned instead.
        try {
            User user = WApplication.spLogin.getObject("user", User.class);
            String uid = user.getUid();
            String pro = user.getCompanyId();
            DevelperTransInfo info = WApplication.spApp.getObject("develperTransInfo", DevelperTransInfo.class);
            int position = info.getPosition();
            dbFile = position+"_"+pro+"_"+uid+"_"+dbFile;
        }catch (Exception e){
            return dbFile;
        }
        return dbFile;
    }

    /**
     * 获取连接值
     * @return
     */
    public DaoSession getDatabaseDao() {
        String database = getDBFile();
        // isConnection computes the file name again and, on a mismatch, closes the old helper
        // before a new one replaces it.
        if (!isConnection(helper)) {
            helper = new DaoMaster.DevOpenHelper(WApplication.getInstance(), database, null);
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    /**
     * 判断是否已经是当前用户的链接 如果不是 则关闭
     * @return
     */
    private boolean isConnection(DaoMaster.DevOpenHelper helper) {
        try {
            String dbFile = getDBFile();
            if (helper != null && helper.getDatabaseName().equals(dbFile)) {
                return true;
            }
            close(helper);
            return false;
        } catch (Exception e) {
            e.getStackTrace();
        }
        return false;
    }

    private void close(DaoMaster.DevOpenHelper helper) {
        try {
            helper.close();
        } catch (Exception e) {
            e.getStackTrace();
        }
    }
}
