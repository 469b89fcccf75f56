/*
 * Wraps the greenDAO DAO for service-line rows in a lazily created singleton, and fetches the DAO
 * again from DBCRMManager's session on every call instead of caching it. Writes and loads come in
 * two forms: one queues work on the inherited singleThread executor, the other runs on the
 * caller's thread. Listener-based loads order rows by Id and hand the list to postOnLooper along
 * with the main looper. clearInstance drops both this singleton and DBCRMManager's, so the next
 * getInstance builds a fresh model.
 */
package com.dalrinor.crm.db.model;

import android.os.Looper;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.db.bean.DBCRMServiceLine;
import com.dalrinor.crm.db.dao.DBCRMServiceLineDao;
import com.dalrinor.utils.Utils;

import de.greenrobot.dao.query.Query;

import java.util.List;

/**
 * 客服管理
 */
public class DBCRMServiceLineModel extends DBCRMModel {

    private static DBCRMServiceLineModel instance = null;

    /**
     * Double-checked creation: the class lock is taken only while instance is still null, and the
     * second check keeps two racing callers from each building a model.
     */
    public static DBCRMServiceLineModel getInstance() {
        if (instance == null) {
            synchronized (DBCRMServiceLineModel.class) {
                if (instance == null) {
                    instance = new DBCRMServiceLineModel();
                }
            }
        }
        return instance;
    }

    /**
     * The DAO is not stored in a field, so after DBCRMManager.clearInstance the next call reaches
     * whatever session the manager hands out then.
     */
    private DBCRMServiceLineDao getServiceLineDao() {
        return DBCRMManager.getInstance().getDaoSession().getDBCRMServiceLineDao();
    }

    private DBCRMServiceLineModel() {
    }

    /**
     * Unlike onDestroy, this also resets DBCRMManager, so the next call builds both singletons
     * afresh.
     */
    public static void clearInstance() {
        DBCRMManager.clearInstance();
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * Runs on the calling thread in one transaction; a row whose key already exists is overwritten
     * instead of duplicated.
     */
    public void insertOrReplaceSync(final List<DBCRMServiceLine> pipeline) {
        getServiceLineDao().insertOrReplaceInTx(pipeline);
    }

    /**
     * The task holds the caller's list itself, not a copy, so changes made to it before the queued
     * task runs are what get written.
     */
    public void insertOrReplace(final List<DBCRMServiceLine> pipeline) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getServiceLineDao().insertOrReplaceInTx(pipeline);
            }
        });
    }

    public void update(final List<DBCRMServiceLine> pipeline) {
        getServiceLineDao().updateInTx(pipeline);
    }

    /**
     * 加载所有客服
     */

    public void loadAll(final DMListener<List<DBCRMServiceLine>> resultListener) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                // The query is built inside run() so that forCurrentThread binds it to the
                // executor's thread, the one that then calls list().
                Query<DBCRMServiceLine> query = getServiceLineDao().queryBuilder().orderAsc(DBCRMServiceLineDao.Properties.Id).build().forCurrentThread();
                postOnLooper(Looper.getMainLooper(), resultListener, query.list());
            }
        });
    }

    /**
     * The query runs on the caller's thread, but the result still goes through postOnLooper with
     * the main looper rather than straight to the listener.
     */
    public void loadAllSync(final DMListener<List<DBCRMServiceLine>> resultListener) {
        Query<DBCRMServiceLine> query = getServiceLineDao().queryBuilder().orderAsc(DBCRMServiceLineDao.Properties.Id).build().forCurrentThread();
        postOnLooper(Looper.getMainLooper(), resultListener, query.list());
    }



    /**
     * 加载所有客服
     */

    public List<DBCRMServiceLine> getAll() {
        Query<DBCRMServiceLine> query = getServiceLineDao().queryBuilder().orderAsc(DBCRMServiceLineDao.Properties.Id).build().forCurrentThread();
        return query.list();
    }

    /**
     * 删除客服
     *
     * @param keys
     */
    public void delete(List<Long> keys) {
        // Deletes in one transaction by primary key; keys with no matching row delete nothing.
        getServiceLineDao().deleteByKeyInTx(keys);
    }


    /**
     * @param pipeId
     * @return com.dalrinor.crm.db.bean.DBCRMServiceLine
     * 根据id加载客服
     */
    public DBCRMServiceLine loadPipeByKey(int pipeId) {
        // The int is widened to long before boxing, so an id of 7 loads key 7L; load returns null
        // when no row has that key.
        return getServiceLineDao().load(Long.valueOf(pipeId));
    }

    public DBCRMServiceLine loadPipeByKey(long pipeId) {
        return getServiceLineDao().load(pipeId);
    }


    @Override
    protected String getTableName() {
        return Utils.getPath() + getServiceLineDao().getTablename();
    }

    public boolean isDBNotNull() {
        // Reads every row into memory just to test whether the table holds any.
        List<DBCRMServiceLine> lines = getServiceLineDao().loadAll();
        return !lines.isEmpty();
    }

    /**
     * Clears only this singleton; DBCRMManager keeps its instance, unlike with clearInstance.
     */
    public void onDestroy() {
        if (instance != null) {
            instance = null;
        }
    }
}
