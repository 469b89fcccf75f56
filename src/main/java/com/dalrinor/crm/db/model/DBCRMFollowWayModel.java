/*
 * Reads and writes follow-way rows through the DAO that DBCRMManager's shared session provides,
 * behind a lazily built singleton. Writes (insert, delete) run on the base class's static
 * singleThread executor, which every model subclass shares, so they apply in submission order; the
 * Sync variants run on the caller's thread instead. loadFollowWayAsync runs on this object's own
 * queryThread and posts the rows to the listener on the main looper. clearInstance and onDestroy
 * both shut that executor down and drop the singleton, so the next getInstance builds a fresh
 * object with a new thread.
 */
package com.dalrinor.crm.db.model;

import android.os.Looper;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.bean.FollowWay;
import com.dalrinor.crm.db.bean.DBCRMFollowWay;
import com.dalrinor.crm.db.dao.DBCRMFollowWayDao;
import com.dalrinor.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DBCRMFollowWayModel extends DBCRMModel {
    private static volatile DBCRMFollowWayModel instance;
    /**
     * Instance field that hides the base class's static queryThread; only loadFollowWayAsync uses
     * it, and it is shut down together with the singleton.
     */
    private ExecutorService queryThread;
    private DBCRMFollowWayModel() {
        queryThread = Executors.newSingleThreadExecutor();
    }
    /**
     * Double-checked locking; the volatile field makes the fully built object visible to other
     * threads.
     */
    public static DBCRMFollowWayModel getInstance() {
        if (instance == null) {
            synchronized (DBCRMFollowWayModel.class) {
                if (instance == null) {
                    instance = new DBCRMFollowWayModel();
                }
            }
        }
        return instance;
    }
    /**
     * Drops the singleton and shuts down its query thread. Unlike the base clearInstance, it leaves the CRM database open.
     */
    public static void clearInstance() {
        if (instance != null) {
            instance.queryThread.shutdown();
            instance = null;
        }
    }
    @Override
    protected String getTableName() {
        return Utils.getPath() + getFollowWayDao().getTablename();
    }
    private DBCRMFollowWayDao getFollowWayDao(){
        return DBCRMManager.getInstance().getDaoSession().getDBCRMFollowWayDao();
    }
    public DBCRMFollowWay loadByKey(int followWayId){
        return getFollowWayDao().load((long)followWayId);
    }
    /**
     * Unwraps each row with getFollowWay; an empty table gives an empty list, never null.
     */
    public List<FollowWay> loadAll() {
        List<FollowWay> followWays = new ArrayList<>();
        List<DBCRMFollowWay> followWayList = getFollowWayDao().loadAll();
        if (!followWayList.isEmpty()) {
            for (DBCRMFollowWay followWay : followWayList) {
                followWays.add(followWay.getFollowWay());
            }
        }
        return followWays;
    }

    public String activityName(int id) {
        DBCRMFollowWay followWay = getFollowWayDao().load((long) id);
        // An unknown id yields an empty string rather than null.
        return followWay != null ? followWay.getTitle() : "";
    }

    /**
     * Returns at once; the write lands later on singleThread, after any write that any model
     * submitted earlier.
     */
    public void insert(final List<DBCRMFollowWay> list) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getFollowWayDao().insertOrReplaceInTx(list);
            }
        });
    }
    public void insertOrReplaceSync(List<DBCRMFollowWay> list) {
        getFollowWayDao().insertOrReplaceInTx(list);
    }

    public void delete(final List<Long> ids) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getFollowWayDao().deleteByKeyInTx(ids);
            }
        });
    }
    public void deleteSync(List<Long> ids) {
        getFollowWayDao().deleteByKeyInTx(ids);
    }

    public void loadFollowWayAsync(final DMListener<List<DBCRMFollowWay>> listener) {
        queryThread.submit(new Runnable() {
            @Override
            public void run() {
                List<DBCRMFollowWay> ways = getFollowWayDao().loadAll();
                postOnLooper(Looper.getMainLooper(), listener, ways);
            }
        });
    }

    public boolean isNotNull(){
        // True only when the table holds at least one row; it loads the whole table to decide.
        return !getFollowWayDao().loadAll().isEmpty() && getFollowWayDao().loadAll()!=null;
    }
    /**
     * Same effect as clearInstance, reached through an instance.
     */
    public void onDestroy(){
        if(instance!=null){
            instance.queryThread.shutdown();
            instance=null;
        }
    }
}
