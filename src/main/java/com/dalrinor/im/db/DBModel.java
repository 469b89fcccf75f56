/*
 * Base for table models, giving every subclass two shared single-thread executors, paging and
 * condition helpers, a helper that hands results to a looper, and a file cache. Cache files sit in
 * a directory built from the app data directory, version code, developer position, company id,
 * user id and the subclass table name. All cache and increment-time methods go through getPath,
 * which reads the login and app preferences, so they need a logged-in user. Failures are caught:
 * readers return null or 0 and writers do nothing. Increment times are stored as strings under MD5
 * hashes of the table name, optionally prefixed "down_" and suffixed with a type id.
 */
package com.dalrinor.im.db;

import com.dalrinor.core.model.database.callback.DMListener;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.dalrinor.application.WApplication;
import com.dalrinor.common.bean.DevelperTransInfo;
import com.dalrinor.common.bean.User;
import com.dalrinor.im.db.dao.DaoMaster;
import com.dalrinor.im.db.dao.DaoSession;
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

public abstract class DBModel {

    protected static SQLiteDatabase db;
    protected static DaoSession daoSession;
    private static DaoMaster.DevOpenHelper helper;

    /**
     * Static, so all subclasses share these two workers. restart replaces singleThread only.
     */
    protected static ExecutorService singleThread = Executors.newSingleThreadExecutor();
    protected static ExecutorService queryThread = Executors.newSingleThreadExecutor();

    protected abstract String getTablename();

    protected static Integer listRows = Constant.Config.LIST_ROWS;

    protected User getLoginUser() {
        return WApplication.spLogin.getObject("user", User.class);
    }

    protected List query(QueryBuilder queryBuilder) {
        return queryBuilder.list();
    }

    /**
     * 1-based: page 1 gives offset 0 and page 2 gives listRows.
     */
    protected int getOffset(int page) {
        return (page - 1) * listRows;
    }

    protected QueryBuilder addCondition(QueryBuilder queryBuilder, ArrayList<WhereCondition> whereConditions) {
        for (WhereCondition whereCondition : whereConditions) {
            queryBuilder.where(whereCondition);
        }
        return queryBuilder;
    }

    /**
     * The listener and data are wrapped in a LooperCallback that is given to a new Handler on that
     * looper, and an empty message triggers it. A null looper falls back to the main one.
     */
    protected <T> void postOnLooper(Looper looper, DMListener<T> listener, T data) {
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        new Handler(looper, new LooperCallback(listener, data)).sendEmptyMessage(0);
    }

    public boolean isMember(String uid) {
        // [0-9]* also matches the empty string, so "" counts as a member id; a null uid throws.
        Pattern p = Pattern.compile("[0-9]*");
        return p.matcher(uid).matches();
    }

    protected boolean isLetters(final String uid) {
        // Empty counts as letters too: "abc" and "" pass, "ab1" fails.
        Pattern p = Pattern.compile("[a-zA-Z]*");
        return p.matcher(uid).matches();
    }

    protected String getPath() {
        DevelperTransInfo devInfo = WApplication.spApp.getObject("develperTransInfo", DevelperTransInfo.class);
        User user = WApplication.spLogin.getObject("user", User.class);
        String uid = user.getUid();
        String companyId = user.getCompanyId();
        String path = Utils.getApplicationDataDirectory(WApplication.getInstance().getApplicationContext()) + "/cache/" + Utils.getVersionCode(WApplication.getInstance().getApplicationContext());
        return path + "/" + devInfo.getPosition() + "/" + companyId + "/" + uid + "/" + getTablename();
    }

    /**
     * Identity mapping, used the same way by setCache, getCache and removeCache so that all three
     * resolve one key to the same file name.
     */
    protected String setKey(String key) {
        return key;
    }

    public void setCache(String key, Object value) {
        if (value != null) {
            try {
                Utils.writeObject(getPath(), setKey(key), value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public ExecutorService getSingleThread() {
        return singleThread;
    }

    public <T> T getCache(String key, Class<T> cls) {
        T object = null;
        try {
            object = Utils.readObject(getPath(), setKey(key), cls);
        } catch (Exception e) {
            e.getStackTrace();
        }
        return object;
    }

    public void removeCache(String key) {
        try {
            Utils.deleteFile(getPath() + "/" + setKey(key));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setIncrementTime(long time) {
        try {
            String key = getTablename();
            Utils.writeObject(getPath(), MD5.Md5(key), String.valueOf(time));
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    public long getIncrementTime() {
        long timestamp = 0;
        try {
            String key = getTablename();
            // A missing file, a null read or a non-numeric value all end in 0, so 0 means no time
            // was recorded.
            timestamp = Long.parseLong(Utils.readObject(getPath(), MD5.Md5(key), String.class));
        } catch (Exception e) {
            e.getStackTrace();
        }
        return timestamp;
    }

    public void setDownIncrementTime(long time) {
        try {
            String key = getTablename();
            Utils.writeObject(getPath(), MD5.Md5("down_" + key), String.valueOf(time));
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    public long getDownIncrementTime() {
        long timestamp = 0;
        try {
            String key = getTablename();
            timestamp = Long.parseLong(Utils.readObject(getPath(), MD5.Md5("down_" + key), String.class));
        } catch (Exception e) {
            e.getStackTrace();
        }
        return timestamp;
    }

    public void setIncrementTime(long time, String typeid) {
        try {
            String key = getTablename();
            // The type id is appended before hashing, so each type gets its own file, and the
            // "down_" prefix keeps download times apart from the others.
            Utils.writeObject(getPath(), MD5.Md5(key + typeid), String.valueOf(time));
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    public void setDownIncrementTime(long time, String typeid) {
        try {
            String key = getTablename();
            Utils.writeObject(getPath(), MD5.Md5("down_" + key + typeid), String.valueOf(time));
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    public long getIncrementTime(String typeid) {
        long timestamp = 0;
        try {
            String key = getTablename();
            timestamp = Long.parseLong(Utils.readObject(getPath(), MD5.Md5(key + typeid), String.class));
        } catch (Exception e) {
            e.getStackTrace();
        }
        return timestamp;
    }

    public long getDownIncrementTime(String typeid) {
        long timestamp = 0;
        try {
            String key = getTablename();
            timestamp = Long.parseLong(Utils.readObject(getPath(), MD5.Md5("down_" + key + typeid), String.class));
        } catch (Exception e) {
            e.getStackTrace();
        }
        return timestamp;
    }
    public static void restart() {
        // shutdownNow interrupts the running write task and drops queued ones before a fresh
        // executor replaces it. queryThread keeps running.
        DataBaseManager.close();
        singleThread.shutdownNow();
        singleThread = Executors.newSingleThreadExecutor();
    }
}
