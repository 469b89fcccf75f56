/*
 * Keeps one process-wide SQLite connection and greenDAO session for the OA tables in static
 * fields, and ties the open database file to the logged-in user. getInstance creates the singleton
 * once and then runs init on every call. init compares the open helper's file name with the name
 * getDBFile builds now, and reconnects through close and connect when they differ or the database
 * is closed. connect rebuilds helper, db and daoSession together, so getDb and getDaoSession
 * return whatever the latest init left.
 */
package com.dalrinor.oa.db;

import android.database.sqlite.SQLiteDatabase;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.bean.CodeMessage;
import com.dalrinor.common.bean.DevelperTransInfo;
import com.dalrinor.oa.db.dao.DaoMaster;
import com.dalrinor.oa.db.dao.DaoSession;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.bean.User;
import com.telnozo.utils.Utils;
import com.telnozo.utils.log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * OA 数据库管理类，用于获取Dao 对象以及SQLiteDatabase 连接对象
 */
public class OADBManager {

    protected static DaoSession daoSession;

    protected static SQLiteDatabase db; //数据库 读写
    protected static SQLiteDatabase writeDB;
    private static DaoMaster.DevOpenHelper helper;

    private static OADBManager oaDBManager;

    /**
     * 单线程数据库操作线程,用于数据库的操作，代替直接在调用当前线程中操作数据库
     */
    public ExecutorService singleThread = Executors.newSingleThreadExecutor();


    /**
     * 获取单例，每次获取时都会检查数据库连接
     */
    public static synchronized OADBManager getInstance() {
        if (null == oaDBManager) {
            oaDBManager = new OADBManager();
        }
        // Runs on every call, not only the first, so a change of logged-in user is picked up
        // before the caller gets the session.
        OADBManager.init();
        return oaDBManager;
    }

    /**
     * 获取对外统一提供唯一单线程数据库操作对象
     */
    public ExecutorService getSingleThread() {
        return singleThread;
    }


    protected static String getDBFile() {
        String DbFile = "";
        int position;
        try {
            User user = UserManager.getInstance().getLoginUser();
            String uid = user.getUid();
            String companyid = user.getCompanyId();
            DevelperTransInfo transInfo = DalrinorApplication.appStorage.get("develperTransInfo", DevelperTransInfo.class);
            position = transInfo.getPosition();
            // Example: version code 12, position 1, company c7 and uid u3 give "12_1_c7_u3_OA.db".
            DbFile = Utils.getVersionCode(DalrinorApplication.getInstance()) + "_" + position + "_" + companyid + "_" + uid + "_OA.db";
        } catch (Exception e) {
            e.getStackTrace();
            DbFile = "OA.db";
        }
        return DbFile;
    }

    /**
     * 此方法用于数据库连接的初始化，每次优先调用，判断是有已存在数据不符合则重新连接，防止数据库存入数据出错
     */
    public static synchronized void init() {
        String dbName = getDBFile();
        try {
            if (db == null) {
                OADBManager.connect();
                log.e("db，当前连接：" + helper.getDatabaseName() + " 实际连接：" + dbName);
            } else if (db.isOpen()) {
                // helper is set here, because db only becomes non-null inside connect, which
                // assigns helper first.
                if (!helper.getDatabaseName().equals(dbName)) { //内存中db 连接与实际登陆用户的连接不一致
                    log.e("db连接异常，当前连接：" + helper.getDatabaseName() + " 实际连接：" + dbName);
                    OADBManager.close();
                    OADBManager.connect();
                }
            } else {
                OADBManager.connect();
            }
        } catch (Exception e) {//数据库访问失败；可能是数据库被异常关闭
            log.e(CodeMessage.MAIL_DB_CONNECT_ERROR.toString());
            // A second failure inside connect is not caught here and reaches the caller.
            OADBManager.connect();
        }
    }

    public static synchronized void connect() {
        // getDBFile is read again, so the file opened is the one current at this moment, not the
        // name init compared.
        String dbFile = getDBFile();
        log.e("连接db" + dbFile);
        helper = new DaoMaster.DevOpenHelper(DalrinorApplication.getInstance(), dbFile, null);
        db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        // The session is bound to this db and still refers to it after close, until the next
        // connect replaces it.
        daoSession = daoMaster.newSession();
    }

    /**
     * 关闭SQLite 连接，在重新连接之前调用
     */
    public static synchronized void close() {
        try {
            log.i("数据库关闭    ：");
            db.close();
            db = null;
        } catch (Exception e) {
            // db is nulled on both paths, so the next init takes the connect branch.
            db = null;
            log.e("db关闭异常");
        }
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

}
