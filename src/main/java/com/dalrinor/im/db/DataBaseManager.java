/*
 * Manages one shared database connection whose file name depends on the logged-in user, with all
 * state held in static fields. getInstance() runs init() on every call, so the connection is
 * checked each time the manager is fetched. getDBFile() builds the file name from stored login and
 * app settings. isConnection() compares the current helper with that name, and connect() opens a
 * new helper, database and session. close() and reset() let callers drop the database and later
 * reopen it.
 */
package com.dalrinor.im.db;

import android.database.sqlite.SQLiteDatabase;

import com.dalrinor.application.WApplication;
import com.dalrinor.common.bean.DevelperTransInfo;
import com.dalrinor.common.bean.User;
import com.dalrinor.im.db.dao.DaoMaster;
import com.dalrinor.im.db.dao.DaoSession;
import com.telnozo.utils.Utils;
import com.telnozo.utils.log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DataBaseManager {
    /**
     * Singleton instance. It is created once by getInstance(), but the connection state it exposes
     * lives in the static fields below.
     */
    private static DataBaseManager dataBaseManager;
    /**
     * The helper last used to open db. init() compares its database name with getDBFile() to
     * detect a change of user.
     */
    private static DaoMaster.DevOpenHelper helper;
    protected static SQLiteDatabase db;
    protected static DaoSession daoSession;
    //创建线程
    private static ExecutorService single = Executors.newSingleThreadExecutor();

    private static String dbName = "";

    /**
     * Because init() runs here on every call, a change of user, company or environment between
     * calls gets a fresh database file on the next getInstance().
     */
    public static synchronized DataBaseManager getInstance() {
        if (dataBaseManager == null) {
            dataBaseManager = new DataBaseManager();
        }
        //类似懒加载
        init();
        return dataBaseManager;
    }

    protected static String getDBFile() {
        String dbFile = "im.db";
        try {
            // A missing user or DevelperTransInfo throws inside the try block, and the method then
            // returns the default "im.db".
            User user = WApplication.spLogin.getObject("user", User.class);
            String uid = user.getUid();
            String companyId = user.getCompanyId();
            int customer_id = WApplication.spApp.getObject("develperTransInfo", DevelperTransInfo.class).getPosition();
            // 版本号_环境_公司id_用户id_im.db
            dbFile = Utils.getVersionCode(WApplication.getInstance()) + "_"
                    + customer_id + "_" + companyId + "_" + uid + "_im.db";
        } catch (Exception e) {
        }
        return dbFile;
    }

    public static synchronized void init() {
        //判断是否存在数据库，如果没有则创建
        String dbFile = getDBFile();
        // isConnection() also closes the old helper when the names differ, so a stale helper is
        // released before it is replaced.
        if (!isConnection(helper)) {
            helper = new DaoMaster.DevOpenHelper(WApplication.getInstance(), dbFile, null);
        }
        //判断数据库是否链接成功
        if (!isOpen()) {
            connect();
        }
    }

    /**
     * 连接是否成功
     *
     * @param helper
     */
    private static boolean isConnection(DaoMaster.DevOpenHelper helper) {
        try {
            String dbFile = getDBFile();
            // Matches only when a helper exists and its database name equals the current file
            // name; anything else returns false.
            if (helper != null && helper.getDatabaseName().equals(dbFile)) {
                return true;
            } else {
                close(helper);
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
        return false;
    }

    private static boolean isOpen() {
        boolean isOpen = false;
        try {
            // When db is still null the call throws, the exception is caught, and the result is
            // false, which makes init() connect.
            isOpen = db.isOpen();
        } catch (Exception e) {
        }
        return isOpen;
    }

    private static void close(DaoMaster.DevOpenHelper helper) {
        try {
            helper.close();
        } catch (Exception e) {
            e.getStackTrace();
        }

    }

    /**
     * Always builds a new helper for the current file, then opens it writable and builds the
     * DaoSession from that database, so db and daoSession come from the same connection.
     */
    public static synchronized void connect() {
        String dbFile = getDBFile();
        helper = new DaoMaster.DevOpenHelper(WApplication.getInstance(), dbFile, null);
        db = helper.getWritableDatabase();
        DaoMaster master = new DaoMaster(db);
        daoSession = master.newSession();
    }

    public static synchronized void close() {
        try {
            log.i("数据库关闭    ：");
            // Only db is closed and set to null, even when the close throws; reset() relies on
            // that null to decide whether to reconnect.
            db.close();
            db = null;
        } catch (Exception e) {
            db = null;
            log.e("db关闭异常");
        }
    }



    /**
     * 数据库未连接时重新连接
     */
    public static synchronized void reset() {
        if(db == null) {
            connect();
        }
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public DBMemberModel getDBMemberModel() {
        return DBMemberModel.getInstance();
    }

    public DBMessageModel getDBMessageModel() {
        return DBMessageModel.getInstance();
    }

    public DBAccountModel getDBAccountModel() {
        return DBAccountModel.getInstance();
    }
}
