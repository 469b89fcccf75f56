/*
 * Stores and reads follow-up records for customers through a lazily created singleton over the
 * greenDAO DAO, fetching the DAO from DBCRMManager's session on each call. Writes go to the
 * inherited singleThread executor or run on the caller's thread, while listener-based reads run on
 * queryThread and hand their lists to postOnLooper with the main looper. The per-customer reads
 * keep only rows whose Active_type is not 2 and put the newest Insert_time first. loadRecordsSync
 * and loadRecord convert database rows to SalesRecord through toRecord.
 */
package com.dalrinor.crm.db.model;

import android.os.Looper;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.bean.SalesRecord;
import com.dalrinor.crm.db.bean.DBCRMServiceSalesRecord;
import com.dalrinor.crm.db.dao.DBCRMServiceSalesRecordDao;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

import de.greenrobot.dao.query.Query;

import java.util.ArrayList;
import java.util.List;

/**
 * 客服的跟进记录
 */
public class DBCRMServiceSalesRecordModel extends DBCRMModel {

    private static DBCRMServiceSalesRecordModel instance = null;

    /**
     * Double-checked creation under the class lock; the lock is only entered while instance is
     * null.
     */
    public static DBCRMServiceSalesRecordModel getInstance() {
        if (instance == null) {
            synchronized (DBCRMServiceSalesRecordModel.class) {
                if (instance == null) {
                    instance = new DBCRMServiceSalesRecordModel();
                }
            }
        }
        return instance;
    }

    private DBCRMServiceSalesRecordModel() {
    }

    public static void clearInstance() {
        DBCRMManager.clearInstance();
        if (instance != null) {
            instance = null;
        }
    }

    private DBCRMServiceSalesRecordDao getServiceSalesRecordDao() {
        return DBCRMManager.getInstance().getDaoSession().getDBCRMServiceSalesRecordDao();
    }

    /**
     * 插入客服的跟进记录
     *
     * @param record
     * @return void
     */
    public void insert(final DBCRMServiceSalesRecord record) {
        // Queued on singleThread, while loads use queryThread, so nothing in this class makes a
        // load wait for an insert queued just before it.
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                // insertOrReplace overwrites any existing row with the same key, so saving the
                // same record twice leaves one row.
                getServiceSalesRecordDao().insertOrReplace(record);
            }
        });
    }

    public void insert(final List<DBCRMServiceSalesRecord> records) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                // One transaction for the whole list, run later on singleThread with the caller's
                // list as it stands then.
                getServiceSalesRecordDao().insertOrReplaceInTx(records);
            }
        });
    }

    /**
     * Same write as insert but on the caller's thread, so the row is stored when this returns.
     */
    public void insertSync(final DBCRMServiceSalesRecord record) {
        getServiceSalesRecordDao().insertOrReplace(record);
    }

    public void insertSync(final List<DBCRMServiceSalesRecord> records) {
        getServiceSalesRecordDao().insertOrReplaceInTx(records);
    }


    public void loadAll(final DMListener<List<DBCRMServiceSalesRecord>> dmListener) {
        queryThread.submit(new Runnable() {
            @Override
            public void run() {
                // Unfiltered and in the DAO's default order, unlike loadAllByCustomerId, which
                // drops Active_type 2 and sorts.
                List<DBCRMServiceSalesRecord> recordList = getServiceSalesRecordDao().loadAll();
                postOnLooper(Looper.getMainLooper(), dmListener, recordList);
            }
        });
    }

    /**
     * 按客户加载客服的跟进记录
     *
     * @param dmListener
     * @return void
     */
    public void loadAllByCustomerId(final int customerId, final DMListener<List<DBCRMServiceSalesRecord>> dmListener) {
        log.w(" customerId ==> " + customerId);
        queryThread.submit(new Runnable() {
            @Override
            public void run() {
                log.w(" customerId ==> " + customerId);
                // Both conditions must hold: with customerId 12, a row for customer 12 with
                // Active_type 2 is left out, and the rest come newest Insert_time first.
                Query<DBCRMServiceSalesRecord> query = getServiceSalesRecordDao().queryBuilder()
                        .where(DBCRMServiceSalesRecordDao.Properties.Customer_id.eq(customerId),DBCRMServiceSalesRecordDao.Properties.Active_type.notEq(2))
                        .orderDesc(DBCRMServiceSalesRecordDao.Properties.Insert_time).build().forCurrentThread();
                log.w(" 客服的跟进记录 ==> " + query.list());
                // The query runs list() a second time here, so the listener gets a fresh result
                // rather than the list that was logged.
                postOnLooper(Looper.getMainLooper(), dmListener, query.list());
            }
        });
    }

    public List<SalesRecord> loadRecordsSync(final int customerId) {
        // Builds plain SalesRecord objects from the same filter and order as loadAllByCustomerId,
        // on the caller's thread; with no matches it returns an empty list, never null.
        List<SalesRecord> records = new ArrayList();
        Query<DBCRMServiceSalesRecord> query = getServiceSalesRecordDao().queryBuilder()
                .where(DBCRMServiceSalesRecordDao.Properties.Customer_id.eq(customerId),DBCRMServiceSalesRecordDao.Properties.Active_type.notEq(2))
                .orderDesc(DBCRMServiceSalesRecordDao.Properties.Insert_time).build().forCurrentThread();
        log.w(" records ==> " + query.list());
        if (!query.list().isEmpty()) {
            for (DBCRMServiceSalesRecord salesRecord : query.list()) {
                records.add(salesRecord.toRecord());
            }
        }
        return records;
    }

    public DBCRMServiceSalesRecord loadByKey(int id){
        // The int id is cast to the long key; greenDAO's load gives null when no row has it.
        return getServiceSalesRecordDao().load((long)id);
    }

    public SalesRecord loadRecord(int id) {
        DBCRMServiceSalesRecord r = getServiceSalesRecordDao().load((long)id);
        // Converts through toRecord only when a row exists, otherwise returns null.
        return r!=null ? r.toRecord() : null;
    }

    public void delete(final List<Long> keys) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                // Deletion is queued on singleThread, so rows are still present until the task
                // runs; use deleteSync when the caller must see them gone.
                getServiceSalesRecordDao().deleteByKeyInTx(keys);
            }
        });
    }

    public void deleteSync(final List<Long> keys) {
        getServiceSalesRecordDao().deleteByKeyInTx(keys);
    }

    @Override
    protected String getTableName() {
        return Utils.getPath() + getServiceSalesRecordDao().getTablename();
    }

    public boolean isDBNotNull(){
        List<DBCRMServiceSalesRecord> sales = getServiceSalesRecordDao().loadAll();
        // Loads the whole table to decide whether it has any rows.
        return !sales.isEmpty() && getServiceSalesRecordDao().loadAll()!=null ;
    }
    public boolean isCustomerRecordNotNull(final int customerId){
        // Unlike the loaders, this applies no Active_type filter, so a customer whose only rows
        // have Active_type 2 gives true here yet an empty list from loadRecordsSync.
        Query<DBCRMServiceSalesRecord> query = getServiceSalesRecordDao().queryBuilder().where(DBCRMServiceSalesRecordDao.Properties.Customer_id.eq(customerId)).build();
        List<DBCRMServiceSalesRecord> recordList = query.list();
        return  recordList!=null && !recordList.isEmpty();
    }

    /**
     * Drops this singleton without resetting DBCRMManager.
     */
    public void onDestroy() {
        if (instance != null) {
            instance = null;
        }
    }
}
