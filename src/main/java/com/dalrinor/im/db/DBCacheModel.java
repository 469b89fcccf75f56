/*
 * Records message ids in a greenDAO table keyed by id, so the app can check whether an id has
 * already been seen. Writes made through the insertOrReplace overloads and insert are submitted to
 * the inherited singleThread executor and return before the row is stored. Lookups and deletes run
 * directly on the caller's thread. A check made right after insert can therefore still return
 * false until the submitted task has run.
 */
package com.dalrinor.im.db;

import com.dalrinor.im.db.bean.DBCache;
import com.dalrinor.im.db.dao.DBCacheDao;

import java.util.List;

public class DBCacheModel extends DBModel {

    public static  DBCacheDao dbCacheDao;
    /**
     * Created when the class loads, so the null check in getInstance only matters if this public
     * field is later set to null.
     */
    public static  DBCacheModel dbCacheModel = new DBCacheModel();

    public static DBCacheModel getInstance() {
        if (dbCacheModel == null) {
            dbCacheModel = new DBCacheModel();
        }
        return dbCacheModel;
    }

    private  DBCacheDao getDbCacheDao() {
         return DataBaseManager.getInstance().getDaoSession().getDBCacheDao();
    }

    @Override
    public String getTablename() {
        return getDbCacheDao().getTablename();
    }

    public void insertOrReplace(final DBCache dbCache) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getDbCacheDao().insertOrReplaceInTx(dbCache);
            }
        });
    }

    public void insertOrReplace(final List<DBCache> dbCaches) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getDbCacheDao().insertOrReplaceInTx(dbCaches);
            }
        });
    }

    public void insert(final String msgId) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getDbCacheDao().insertOrReplaceInTx(new DBCache(msgId));
            }
        });
    }


    /**
     * The lock only serialises callers of this method; it does not wait for writes still pending
     * on singleThread.
     */
    public synchronized boolean isMessageIdExist(String app_chat_id) {
        DBCache dbCache = getDbCacheDao().load(app_chat_id);
        return dbCache != null;
    }

    public DBCache getInfo(String messageId) {
        DBCache dbb = getDbCacheDao().load(messageId);
        return dbb;
    }

    public void delete(String broadcastId) {
        getDbCacheDao().deleteByKey(broadcastId);
    }

    public void deleteAll() {
        getDbCacheDao().deleteAll();
    }
}
