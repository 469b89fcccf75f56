/*
 * Abstract base for per-table data models that share one greenDAO session, one database and the
 * task executors as static state across all subclasses. Subclasses supply getTablename, which
 * names the per-table cache directory that getPath builds from the app data directory, version
 * code, position, company and logged-in user. Objects are cached as files in that directory, and
 * sync timestamps are stored there as decimal strings under MD5-hashed keys derived from the table
 * name. postOnLooper hands results to a listener on a chosen looper thread.
 */
package com.dalrinor.core.utils;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.bean.DevelperTransInfo;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.oa.attendance.controller.callback.LooperCallback;
import com.dalrinor.oa.db.dao.DaoMaster;
import com.dalrinor.oa.db.dao.DaoSession;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.bean.User;
import com.dalrinor.utils.Constant;
import com.telnozo.utils.MD5;
import com.telnozo.utils.Utils;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public abstract class DBModel  {
    private static DaoMaster.DevOpenHelper helper;
    protected static DaoSession daoSession;
    protected static SQLiteDatabase db;
    protected static ExecutorService singleThread = Executors.newSingleThreadExecutor();
    protected static ExecutorService queryThread = Executors.newSingleThreadExecutor();
    /**
     * Page size taken from Constant.Config.LIST_ROWS; getOffset multiplies by it.
     */
    protected static Integer listRows = Constant.Config.LIST_ROWS;


    /**
     * The executor is static and single-threaded, so tasks from every subclass run one at a time
     * in submission order; after restart, new tasks go to the replacement executor.
     */
    public void submit(Runnable runnable) {
        singleThread.submit(runnable);
    }


    protected abstract String getTablename();

    protected User getLoginUser() {
        return UserManager.getInstance().getLoginUser();
    }

    protected List query(QueryBuilder qb) {
        return qb.list();
    }

    /**
     * 获取分页开始数目
     *
     * @param page
     * @return
     */
    protected int getOffset(int page) {
        // Pages are 1-based: with 20 rows per page, page 1 gives 0 and page 3 gives 40, while page
        // 0 would give -20.
        return (page - 1) * listRows.intValue();
    }

    protected QueryBuilder addCondition(QueryBuilder queryBuilder, ArrayList<WhereCondition> conditions) {

        // Each condition is added through its own where call, which greenDAO combines with AND; an
        // empty list returns the builder unchanged.
        for (WhereCondition condition : conditions) {
            queryBuilder.where(condition);
        }

        return queryBuilder;
    }

    /**
     * <p>
     *     发送消息，在一个指定的looper线程中，如果looper为null，那么在主looper线程中执行
     * </p>
     * @param looper
     * @param listener
     * @param object
     * @param <T>
     */
    protected <T> void postOnLooper(Looper looper, DMListener<T> listener, T object) {

        // A null looper falls back to the main thread, so the listener then runs on the UI thread.
        if(looper == null) {
            //如果没有指定looper
            looper = Looper.getMainLooper();
        }
        // The message carries nothing; the LooperCallback built from the listener and the object
        // handles it on the looper's own thread.
        Handler handler = new Handler(looper, new LooperCallback(listener, object));
        handler.sendEmptyMessage(0);
    }

    /**
     * 判断是否为纯数字
     */
    public boolean isMember(String str) {
        // matches needs the whole string to fit, so "12a" fails and an empty string passes; a null
        // argument throws NullPointerException.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /**
     * 判断是否为纯字母
     */
    protected boolean isLetters(String str) {
        Pattern pattern = Pattern.compile("[a-zA-Z]*");
        return pattern.matcher(str).matches();
    }

    protected String getPath() {
        // Needs stored developer info and a logged-in user; if either is null, the getter calls
        // below throw NullPointerException.
        DevelperTransInfo info = DalrinorApplication.appStorage.get("develperTransInfo", DevelperTransInfo.class);
        User user = UserManager.getInstance().getLoginUser();
        String userId = user.getId();
        String companyId = user.getCompanyId();

        String path = Utils.getApplicationDataDirectory(DalrinorApplication.getInstance().getApplicationContext()) +
                "/cache" + "/" + Utils.getVersionCode(DalrinorApplication.getInstance().getApplicationContext());
        // The path layout is dataDir/cache/versionCode/position/companyId/userId/tableName, so
        // cache files from different users, companies or app versions never share a directory.
        return path + "/" + info.getPosition() + "/" + companyId + "/" + userId + "/" + getTablename();
    }

    /**
     * Identity hook for cache file names, used by setCache, getCache and removeCache but not by
     * the timestamp methods, which hash their own keys.
     */
    protected String setKey(String k) {
        return k;
    }

    public void setCache(String k, Object value) {
        // A null value writes nothing, so any earlier cached file for the key stays in place.
        if (value != null) {
            Utils.writeObject(getPath(), setKey(k), value);
        }
    }

    public ExecutorService getSingleThread() {
        return singleThread;
    }

    public <T> T getCache(String k, Class<T> clazz) {
        T t = null;
        try {
            // Any read failure leaves t null, so callers cannot tell a missing entry from an
            // unreadable one.
            t = Utils.readObject(getPath(), setKey(k), clazz);
        } catch (Exception ex) {
            ex.getStackTrace();
        }
        return t;
    }

    public void removeCache(String key) {
        try {
            // Failures are printed and swallowed; the caller gets no sign that the delete failed.
            Utils.deleteFile(getPath() + "/" + setKey(key));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * <p>
     * <p>
     * ---------------------服务器数据下载----------------------------------
     * </p><p>
     * 这里的缓存时间是为数据库服务的，</p><p>
     * </p><p>
     */
    public void setIncrementTime(long time) {
        try {
            String key = getTablename();
            //写入
            Utils.writeObject(getPath(), MD5.Md5(key), String.valueOf(time));
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    public long getIncrementTime() {
        long t = 0;
        try {
            String key = getTablename();
            String tr = Utils.readObject(getPath(), MD5.Md5(key), String.class);
            // A missing file, a null read or text that does not parse lands in the catch, so the
            // method returns 0 in every such case.
            t = Long.parseLong(tr);
        } catch (Exception e) {
            e.getStackTrace();
        }
        return t;
    }

    public void setDownIncrementTime(long time) {
        try {
            String key = getTablename();
            //写入
            Utils.writeObject(getPath(), MD5.Md5("down_" + key), String.valueOf(time));
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    public long getDownIncrementTime() {
        long t = 0;
        try {
            String key = getTablename();
            String tr = Utils.readObject(getPath(), MD5.Md5("down_" + key), String.class);
            t = Long.parseLong(tr);
        } catch (Exception e) {
            e.getStackTrace();
        }
        return t;
    }

    public void setIncrementTime(long time, String extra) {
        try {
            String key = getTablename();
            //写入
            Utils.writeObject(getPath(), MD5.Md5(key + extra), String.valueOf(time));
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    public void setDownIncrementTime(long time, String extra) {
        try {
            String key = getTablename();
            //写入
            Utils.writeObject(getPath(), MD5.Md5("down_" + key + extra), String.valueOf(time));
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    public long getIncrementTime(String extra) {
        long t = 0;
        try {
            String key = getTablename();
            String tr = Utils.readObject(getPath(), MD5.Md5(key + extra), String.class);
            // Reads the key written by setIncrementTime(time, extra); on any failure the result is
            // 0.
            t = Long.parseLong(tr);
        } catch (Exception e) {
            e.getStackTrace();
        }
        return t;
    }

    public long getDownIncrementTime(String extra) {
        long t = 0;
        try {
            String key = getTablename();
            String tr = Utils.readObject(getPath(), MD5.Md5("down_" + key + extra), String.class);
            // Same key as setDownIncrementTime(time, extra); failures give 0.
            t = Long.parseLong(tr);
        } catch (Exception e) {
            e.getStackTrace();
        }
        return t;
    }

    public static void restart() {
        // shutdown still lets tasks already queued finish but refuses new ones, so the field is
        // replaced at once; queryThread is left as is.
        singleThread.shutdown();
        singleThread = Executors.newSingleThreadExecutor();
    }

}
