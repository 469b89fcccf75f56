/*
 * Opens and shares the per-user "common" greenDAO database and hands out its area, industry, field
 * and options DAOs. The database handle is static, and the DAO session belongs to the singleton.
 * getInstance reopens both whenever either is missing, so a call after close or clearInstance
 * opens the database again. The file name depends on the logged-in user and the selected data
 * environment. A single-thread executor runs background tasks that models submit, one at a time
 * and in order.
 */
package com.dalrinor.common.db.model;

import android.database.sqlite.SQLiteDatabase;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.bean.DevelperTransInfo;
import com.dalrinor.common.db.dao.DBAreaDao;
import com.dalrinor.common.db.dao.DBFieldDao;
import com.dalrinor.common.db.dao.DBIndustryDao;
import com.dalrinor.common.db.dao.DBOptionsDao;
import com.dalrinor.common.db.dao.DaoMaster;
import com.dalrinor.common.db.dao.DaoSession;
import com.dalrinor.mail2.utils.DeviceUtil;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.bean.User;
import com.telnozo.utils.log;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CommonDBManager {
    /**
     * Static, so close() can release it without an instance; a null value makes the next
     * getInstance reopen it.
     */
    private static SQLiteDatabase db;
    private static CommonDBManager instance = null;
    /**
     * One worker thread: submitted tasks run one after another in submission order.
     */
    private ExecutorService single = Executors.newSingleThreadExecutor();
    private DaoSession commonSession;

    private CommonDBManager() {
    }

    public static synchronized CommonDBManager getInstance() {
        if (instance == null) {
            synchronized (CommonDBManager.class) {
                if (instance == null) {
                    instance = new CommonDBManager();
                }
            }
        }
        // initDB runs only when no database or session is open, such as on the first call or
        // after close or clearInstance.
        if (db == null || instance.commonSession == null) {
            instance.initDB();
        }
        return instance;
    }

    /**
     * Closes the database first, then drops the session and the singleton, so the next getInstance
     * starts from a clean state.
     */
    public static synchronized void clearInstance() {
        close();
        if (instance != null) {
            instance.clearDaoSession();
            instance = null;
        }
    }

    private void clearDaoSession() {
        commonSession = null;
    }

    public void submit(Runnable runnable){
        single.submit(runnable);
    }

    /**
     * Each call opens a new helper and replaces both the static handle and the session, using the
     * file name for the user who is logged in at that moment.
     */
    public void initDB() {
        String name = dbFileName();
        // The existence check is only logged; it does not change what is opened.
        log.e("isDbExist   ===>  " + isDbExist(dbFileName()));

        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(DalrinorApplication.getInstance(), name, null);
        db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        commonSession = daoMaster.newSession();
        log.w(" 当前连接 ==> " + db.getPath());
        log.w(" 当前session  ==> " + commonSession.hashCode());
    }

    public SQLiteDatabase getCommonDB() {
        return db;
    }

    /**
     * 是否存在的某个数据库
     *
     * @param dbName
     * @return
     */
    private boolean isDbExist(String dbName) {
        // Checks a fixed app-data path; the result is used only for the log line above.
        String path = "data/data/com.dalrinor/databases/" + dbName;
        File file = new File(path);
        return file.exists();
    }

    /**
     * 数据库文件名由版本号、数据环境位置、公司id和uid组成，取不到时使用common.db
     *
     * @return
     */
    private String dbFileName() {
        // Fallback name, used whenever any step below throws.
        String fileName = "common.db";
        try {
            User user = UserManager.getInstance().getLoginUser();
            String uid = user.getUid();
            String cid = user.getCompanyId();
            DevelperTransInfo transInfo = DalrinorApplication.appStorage.get("develperTransInfo", DevelperTransInfo.class);
            int position = transInfo.getPosition();
            // Example: version code 25, position 2, company 100 and uid 7 give
            // "25_2_100_7_common.db", so each app version, environment, company and user has its
            // own file.
            fileName = DeviceUtil.getVersionCode() + "_"  + position + "_" + cid + "_" + uid + "_common.db";
        } catch (Exception e) {

        }
        return fileName;
    }

    /**
     * Opens the database first if no session exists.
     */
    public DBAreaDao getAreaDao() {
        if (commonSession == null) {
            initDB();
        }
        return commonSession.getDBAreaDao();
    }

    public DBIndustryDao getIndustryDao() {
        return commonSession.getDBIndustryDao();
    }

    /**
     * Opens the database first if no session exists.
     */
    public DBFieldDao getFieldDao() {
        if (commonSession == null) {
            initDB();
        }
        return commonSession.getDBFieldDao();
    }

    public DBOptionsDao getOptionsDao() {
        return commonSession.getDBOptionsDao();
    }

    /**
     * Clears the static handle so that getInstance reopens it; the session stays in place until
     * clearDaoSession runs.
     */
    public static void close() {
        if (db != null) {
            db.close();
            db = null;
        }
    }

    /**
     * Drops the singletons of the four table models.
     */
    private static void onDestroy() {
        DBAreaModel.getInstance().onDestroy();
        DBFieldModel.getInstance().onDestroy();
        DBOptionsModel.getInstance().onDestroy();
        DBIndustryModel.getInstance().onDestroy();
    }
}
