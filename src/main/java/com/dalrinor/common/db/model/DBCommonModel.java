/*
 * Shared base for the table models, holding static executors, paging and query helpers, and a file
 * cache. All subclasses share the static singleThread, so their writes never run at the same time.
 * postOnLooper moves a result from a worker thread onto a Looper thread through a Handler. The
 * cache stores serialized objects and numeric sync markers under a directory built from the data
 * environment, company, user and table name. Markers are saved as strings in files named by the
 * MD5 of the table name, with optional "down_" prefixes and suffixes, and a missing marker reads
 * as 0.
 */
package com.dalrinor.common.db.model;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.bean.DevelperTransInfo;
import com.dalrinor.common.db.dao.DaoMaster;
import com.dalrinor.common.db.dao.DaoSession;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.oa.attendance.controller.callback.LooperCallback;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.bean.User;
import com.dalrinor.utils.Constant;
import com.telnozo.utils.MD5;
import com.telnozo.utils.Utils;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public abstract class DBCommonModel {
    protected static SQLiteDatabase db;
    protected static DaoSession daoSession;
    /**
     * Page size used by getOffset.
     */
    protected static Integer listRows = Constant.Config.LIST_ROWS;
    /**
     * Static, so one write thread serves every subclass and keeps their writes in one order.
     */
    protected static ExecutorService singleThread = Executors.newSingleThreadExecutor();
    protected static ExecutorService queryThread = Executors.newSingleThreadExecutor();
    private static DaoMaster.DevOpenHelper helper;

    protected User getLoginUser() {
        return UserManager.getInstance().getLoginUser();
    }


    protected List query(QueryBuilder queryBuilder){

        return queryBuilder.list();
    }

    /**
     * 根据页码计算查询偏移量
     */
    protected int getOffset(int page) {
        // Pages start at 1: with 20 rows per page, page 3 gives offset 40, and page 1 gives 0.
        return (page - 1) * listRows;
    }

    /**
     * Each condition is added with a separate where call, and greenDAO joins them with AND.
     */
    protected QueryBuilder addCondition(QueryBuilder queryBuilder, ArrayList<WhereCondition> whereConditionArrayList) {
        Iterator<WhereCondition> iterator = whereConditionArrayList.iterator();
        while (iterator.hasNext()) {
            queryBuilder.where(iterator.next());
        }
        return queryBuilder;
    }

    /**
     * 数据库触发的事件都处于后台，需要转到UI线程来回调UI任务，所以统一用Handler处理
     */
    protected <T> void postOnLooper(Looper looper, final DMListener<T> listener, final T data) {

        // A null looper falls back to the main thread.
        if (looper == null) {
            looper = (Looper.getMainLooper());
        }

        // A new Handler for each call; the callback built from the listener and data runs on the
        // looper's thread when the empty message is handled.
        Handler handler = new Handler(looper, new LooperCallback(listener, data));
        handler.sendEmptyMessage(0);
    }

    /**
     * 判断是否为数字
     */
    public boolean isMember(String code) {
        // The pattern also matches the empty string, so "" gives true, while "12a" gives false.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(code).matches();
    }

    /**
     * 判断是输入的是否是英文字母
     */
    protected boolean isLetters(String name) {
        // Only ASCII letters match, and "" also gives true.
        Pattern pattern = Pattern.compile("[a-zA-Z]*");
        return pattern.matcher(name).matches();
    }

    /**
     * 抽象方法，子类必须实现
     */
    protected abstract String getTablename();

    /**
     * decribe:获取缓存路径
     * @return
     */
    protected String getPath(){

        // Throws when no login user or stored environment info is available; every cache method
        // below catches that.
        DevelperTransInfo transInfo = DalrinorApplication.appStorage.get("develperTransInfo", DevelperTransInfo.class);
        User user = UserManager.getInstance().getLoginUser();
        String uid = user.getUid();
        String cid = user.getCompanyId();
        String path = Utils.getApplicationDataDirectory(DalrinorApplication.getInstance().getApplicationContext()) + "/cache";
        //用户通过后台切换数据环境的后设置缓存时直接跟上了所属的数据环境的position，
        // 这样可以区分不用数据环境下的用户间切换用了一套缓存数据了
        return path + "/"  +transInfo.getPosition()+ "/"  + cid + "/" + uid + "/" + getTablename();
    }

    /**
     * Hook for transforming cache keys; here the key is returned unchanged.
     */
    protected String setKey(String key) {
        return key;
    }

    /**
     * Null objects are not written, and write errors are only printed.
     */
    public void setCache(String key, Object appCache) {
        if (appCache != null) {
            try {
                Utils.writeObject(getPath(), setKey(key), appCache);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @param key
     * @return
     */
    public <T> T getCache(String key, Class<T> clazz) {
        T appCache = null;
        try {
            // Any failure, including a missing file, leaves the result null.
            appCache = Utils.readObject(getPath(), setKey(key), clazz);
        } catch (Exception e) {
            e.getStackTrace();
        }
        return appCache;
    }

    public void removeCache(String key) {
        try {
            // Deletes the file named by the key under this table's cache path; errors are ignored.
            Utils.deleteFile(getPath() + "/" + key);
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    public void setIncrementTime(long id) {
        try {
            String path = getTablename();
            // The marker is stored as a decimal string, for example 1500 is saved as "1500" and
            // read back as 1500.
            Utils.writeObject(getPath(), MD5.Md5(path), String.valueOf(id));
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    public long getIncrementTime() {
        try {
            String path = getTablename();
            String idStr = Utils.readObject(getPath(), MD5.Md5(path), String.class);
            // A missing file or a string that cannot be parsed ends in the catch, so the method
            // returns 0.
            long id = Long.parseLong(idStr);
            return id;
        } catch (Exception e) {
            e.getStackTrace();
        }
        return 0;
    }

    public void setDownIncrementTime(long id) {
        try {
            // The "down_" prefix gives a separate marker: for table "x" the files are named
            // MD5("x") and MD5("down_x").
            String path = "down_" + getTablename();
            Utils.writeObject(getPath(), MD5.Md5(path), String.valueOf(id));
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    public long getDownIncrementTime() {
        try {
            String path = "down_" + getTablename();
            String idStr = Utils.readObject(getPath(), MD5.Md5(path), String.class);
            long id = Long.parseLong(idStr);
            return id;
        } catch (Exception e) {
            e.getStackTrace();
        }
        return 0;
    }

    public void setIncrementTime(long id, String appendStr) {
        try {
            // The suffix gives one marker per variant, for example a table plus "_a" is stored
            // apart from the plain table marker.
            String path = getTablename() + appendStr;
            Utils.writeObject(getPath(), MD5.Md5(path), String.valueOf(id));
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    public void setDownIncrementTime(long id, String appendStr) {
        try {
            String path = "down_" + getTablename() + appendStr;
            Utils.writeObject(getPath(), MD5.Md5(path), String.valueOf(id));
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    public long getIncrementTime(String appendStr) {
        try {
            // Must be read back with the same suffix used when it was stored; a different suffix
            // finds no file and returns 0.
            String path = getTablename() + appendStr;
            String idStr = Utils.readObject(getPath(), MD5.Md5(path), String.class);
            long id = Long.parseLong(idStr);
            return id;
        } catch (Exception e) {
            e.getStackTrace();
        }
        return 0;
    }

    public long getDownIncrementTime(String appendStr) {
        try {
            String path = "down_" + getTablename() + appendStr;
            String idStr = Utils.readObject(getPath(), MD5.Md5(path), String.class);
            long id = Long.parseLong(idStr);
            return id;
        } catch (Exception e) {
            e.getStackTrace();
        }
        return 0;
    }
}
