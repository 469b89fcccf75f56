/*
 * Stores and reads praise rows through the greenDAO praise DAO, which is fetched from the
 * DBCRMManager session on every call. Writes either go to the inherited singleThread executor or
 * run on the caller's thread in the Sync variants. Asynchronous reads use this class's own
 * queryThread and hand results to the main looper through postOnLooper. Because reads and writes
 * use different executors, a load submitted right after an asynchronous insert or delete is not
 * ordered after it.
 */
package com.dalrinor.crm.db.model;

import android.os.Looper;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.db.bean.DBCRMPraise;
import com.dalrinor.crm.db.dao.DBCRMPraiseDao;
import com.dalrinor.utils.Utils;

import de.greenrobot.dao.query.Query;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DBCRMPraiseModel extends DBCRMModel {
    private static DBCRMPraiseModel instance;
//    查询的时候用单独的线程池
    private ExecutorService queryThread = Executors.newSingleThreadExecutor();
    private DBCRMPraiseModel (){}
    /**
     * Double-checked creation under the class lock, so concurrent first calls build a single
     * instance.
     */
    public static DBCRMPraiseModel getInstance() {
        if (instance == null) {
            synchronized (DBCRMPraiseModel.class) {
                if (instance == null) {
                    instance = new DBCRMPraiseModel();
                }
            }
        }
        return instance;
    }
    /**
     * Also resets DBCRMManager, so the next DAO lookup goes through a new manager and session;
     * onDestroy, by contrast, drops only this instance.
     */
    public static void clearInstance(){
        DBCRMManager.clearInstance();
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * Looked up on every call rather than cached, which keeps the DAO in step with a reset
     * DBCRMManager.
     */
    private DBCRMPraiseDao getPraiseDao(){
        return DBCRMManager.getInstance().getDaoSession().getDBCRMPraiseDao();
    }

    @Override
    protected String getTableName() {
        // The DAO's table name, prefixed with Utils.getPath().
        return Utils.getPath()+getPraiseDao().getTablename();
    }
    /**
     * Returns at once; the whole list is written later in one transaction, replacing rows whose
     * keys already exist.
     */
    public void insert(final List<DBCRMPraise> praiseList){
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getPraiseDao().insertOrReplaceInTx(praiseList);
            }
        });
    }
    public void insert(final DBCRMPraise praise){
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getPraiseDao().insertOrReplaceInTx(praise);
            }
        });
    }

    /**
     * Runs on the caller's thread and blocks until the transaction ends.
     */
    public void insertSync(final List<DBCRMPraise> praiseList){
        getPraiseDao().insertOrReplaceInTx(praiseList);
    }
    public void insertSync(final DBCRMPraise praise){
        getPraiseDao().insertOrReplaceInTx(praise);
    }

    /**
     * Matches rows whose Activity_id equals recordId; the list, empty when nothing matches, is
     * handed to postOnLooper for the main thread.
     */
    public void loadAllByRecordId(final int recordId, final DMListener<List<DBCRMPraise>> dmListener){
        queryThread.submit(new Runnable() {
            @Override
            public void run() {
                Query<DBCRMPraise> query = getPraiseDao().queryBuilder()
                        .where(DBCRMPraiseDao.Properties.Activity_id.eq(recordId)).build().forCurrentThread();
                postOnLooper(Looper.getMainLooper(),dmListener,query.list());
            }
        });
    }
    public List<DBCRMPraise> loadAllByRecordIdSync(final int recordId){
        Query<DBCRMPraise> query = getPraiseDao().queryBuilder()
                .where(DBCRMPraiseDao.Properties.Activity_id.eq(recordId)).build();
        return query.list();
    }

    /**
     * Same flow as loadAllByRecordId, filtering on Customer_id instead.
     */
    public void loadAllByCustomerId(final int customerId, final DMListener<List<DBCRMPraise>> dmListener){
        queryThread.submit(new Runnable() {
            @Override
            public void run() {
                Query<DBCRMPraise> query = getPraiseDao().queryBuilder()
                        .where(DBCRMPraiseDao.Properties.Customer_id.eq(customerId)).build().forCurrentThread();
                postOnLooper(Looper.getMainLooper(),dmListener,query.list());
            }
        });
    }
    /**
     * Deletes the listed keys in one transaction on singleThread, so it runs after any
     * asynchronous inserts queued before it.
     */
    public void delete(final List<Long> ids){
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getPraiseDao().deleteByKeyInTx(ids);
            }
        });
    }
    public void delete(final long id){
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getPraiseDao().deleteByKey(id);
            }
        });
    }

    public void deleteSync(final List<Long> ids){
        getPraiseDao().deleteByKeyInTx(ids);
    }
    public void deleteSync(final long id){
        getPraiseDao().deleteByKey(id);
    }

    /**
     * Clears only this singleton and leaves DBCRMManager in place.
     */
    public void onDestroy() {
        if (instance != null) {
            instance = null;
        }
    }
}
