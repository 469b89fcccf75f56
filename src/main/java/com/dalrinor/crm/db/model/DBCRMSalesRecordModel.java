/*
 * Reads and writes sales records through the greenDAO sales record DAO from the DBCRMManager
 * session. Asynchronous writes and deletes share the inherited singleThread executor. Asynchronous
 * loads run on this class's own queryThread and deliver results to the main looper through
 * postOnLooper, while the Sync and value-returning methods run on the caller's thread. Customer
 * queries skip rows whose Active_type is 2 and return the newest Insert_time first. loadRecord and
 * loadRecordsSync convert rows to SalesRecord with toRecord.
 */
package com.dalrinor.crm.db.model;

import android.os.Looper;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.bean.SalesRecord;
import com.dalrinor.crm.db.bean.DBCRMPraise;
import com.dalrinor.crm.db.bean.DBCRMSalesRecord;
import com.dalrinor.crm.db.dao.DBCRMSalesRecordDao;
import com.dalrinor.utils.Utils;

import de.greenrobot.dao.query.Query;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DBCRMSalesRecordModel extends DBCRMModel {
    private static DBCRMSalesRecordModel instance;
//    查询的时候用单独的线程池
    private ExecutorService queryThread = Executors.newSingleThreadExecutor();
    private DBCRMSalesRecordModel(){}
    public static DBCRMSalesRecordModel getInstance() {
        if (instance == null) {
            synchronized (DBCRMSalesRecordModel.class) {
                if (instance == null) {
                    instance = new DBCRMSalesRecordModel();
                }
            }
        }
        return instance;
    }
    /**
     * Resets DBCRMManager too, unlike onDestroy.
     */
    public static void clearInstance(){
        DBCRMManager.clearInstance();
        if (instance != null) {
            instance = null;
        }
    }
    private DBCRMSalesRecordDao getRecordDao(){
        return DBCRMManager.getInstance().getDaoSession().getDBCRMSalesRecordDao();
    }
    /**
     * A single record is written with insertOrReplace and no explicit transaction; the list
     * overload wraps all rows in one transaction.
     */
    public void insert(final DBCRMSalesRecord record){
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getRecordDao().insertOrReplace(record);
            }
        });
    }
    public void insert(final List<DBCRMSalesRecord> records){
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getRecordDao().insertOrReplaceInTx(records);
            }
        });
    }
    /**
     * insertOrReplaceSync and insertSync do the same work for each argument type, on the caller's
     * thread.
     */
    public void insertOrReplaceSync(final DBCRMSalesRecord record){
        getRecordDao().insertOrReplace(record);
    }
    public void insertOrReplaceSync(final List<DBCRMSalesRecord> records){
        getRecordDao().insertOrReplaceInTx(records);
    }

    public void insertSync(final DBCRMSalesRecord record){
        getRecordDao().insertOrReplace(record);
    }

    public void insertSync(final List<DBCRMSalesRecord> records){
        getRecordDao().insertOrReplaceInTx(records);
    }

    /**
     * Loads every row, removed ones included, with no ordering.
     */
    public void loadAll(final DMListener<List<DBCRMSalesRecord>> dmListener){
        queryThread.submit(new Runnable() {
            @Override
            public void run() {
                List<DBCRMSalesRecord> recordList = getRecordDao().loadAll();
                postOnLooper(Looper.getMainLooper(),dmListener,recordList);
            }
        });
    }

    /**
     * Example: for customer 12, rows with Customer_id 12 and Active_type 2 are dropped, and the
     * rest arrive newest Insert_time first.
     */
    public void loadAllByCustomerId(final int customerId, final DMListener<List<DBCRMSalesRecord>> dmListener){
        queryThread.submit(new Runnable() {
            @Override
            public void run() {
                Query<DBCRMSalesRecord> query = getRecordDao().queryBuilder()
                        .where(DBCRMSalesRecordDao.Properties.Customer_id.eq(customerId), //客户颗粒度的查询
                                DBCRMSalesRecordDao.Properties.Active_type.notEq(2))//已移除记录，不加载
                        .orderDesc(DBCRMSalesRecordDao.Properties.Insert_time)
                        .build().forCurrentThread();
                postOnLooper(Looper.getMainLooper(),dmListener,query.list());
            }
        });
    }

    /**
     * Same query as loadAllByCustomerId, run on the caller's thread; each query.list() call runs
     * the query again, and an empty list, never null, is returned when nothing matches.
     */
    public List<SalesRecord> loadRecordsSync(final int customerId){
        List<SalesRecord> records = new ArrayList<>();
        Query<DBCRMSalesRecord> query = getRecordDao().queryBuilder()
                .where(DBCRMSalesRecordDao.Properties.Customer_id.eq(customerId), //客户颗粒度的查询
                        DBCRMSalesRecordDao.Properties.Active_type.notEq(2))//已移除记录，不加载
                .orderDesc(DBCRMSalesRecordDao.Properties.Insert_time)
                .build().forCurrentThread();
        if (!query.list().isEmpty()){
            for (DBCRMSalesRecord salesRecord:query.list()) {
                records.add(salesRecord.toRecord());
            }
        }
        return records;
    }

    /**
     * The int id is widened to the long primary key; greenDAO's load returns null when no row has
     * that key.
     */
    public DBCRMSalesRecord loadByKey(final int id){
        return getRecordDao().load((long) id);
    }
    /**
     * Null when the row is absent, otherwise the row converted with toRecord.
     */
    public SalesRecord loadRecord(final int id){
        DBCRMSalesRecord record = getRecordDao().load((long) id);
        return record != null ? record.toRecord() : null;
    }

    /**
     * Queued behind earlier asynchronous inserts on singleThread, so it deletes after them.
     */
    public void delete(final List<Long> keys){
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getRecordDao().deleteByKeyInTx(keys);
            }
        });
    }
    public void deleteSync(final List<Long> keys){
        getRecordDao().deleteByKeyInTx(keys);
    }


    @Override
    protected String getTableName() {
        return Utils.getPath()+getRecordDao().getTablename();
    }
    /**
     * 无查询条件，判断本地是否有销售记录
     */
    public boolean isDBNotNull(){
        // True only when the table has at least one row; the whole table is loaded to decide.
        return (getRecordDao().loadAll().isEmpty() || getRecordDao().loadAll() == null) ? false : true;
    }
    /**
     * 判断指定客户在本地是否有销售记录
     */
    public boolean isCustomerRecordNotNull(int customerId){
        // Counts every row for the customer, including the Active_type 2 rows that the load
        // methods skip.
        Query<DBCRMSalesRecord> query = getRecordDao().queryBuilder()
                .where(DBCRMSalesRecordDao.Properties.Customer_id.eq(customerId)).build();
        List<DBCRMSalesRecord> recordList = query.list();
        return recordList != null && !recordList.isEmpty();
    }
    /**
     * 无查询条件，判断本地是否有销售记录
     */
    public boolean isRecordNotNull(){
        // Gives the same answer as isDBNotNull with a single query of all rows.
        Query<DBCRMSalesRecord> query = getRecordDao().queryBuilder().build();
        List<DBCRMSalesRecord> recordList = query.list();
        return recordList != null && !recordList.isEmpty();
    }

    /**
     * 判断本条数据是否已点赞
     */
    public boolean isPraiseAdd(final int recordId){
        boolean isPraiseAdd = false;
        // A record with this key must exist: when load returns null, the next line throws
        // NullPointerException.
        DBCRMSalesRecord salesRecord = getRecordDao().load((long) recordId);
        List<DBCRMPraise> praises = salesRecord.getPraises();
        // True as soon as one praise reports isAdd; false for a record with no praises.
        for (DBCRMPraise praise:praises){
            if (praise.isAdd()){
                isPraiseAdd = true;
                break;
            }
        }
        return isPraiseAdd;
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
