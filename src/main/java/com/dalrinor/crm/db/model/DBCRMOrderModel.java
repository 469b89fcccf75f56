/*
 * Stores and queries order rows through DBCRMManager's shared DAO session, behind a lazily built
 * singleton. Writes go to the base class's static singleThread executor and return at once; the
 * Sync variants run on the caller's thread. List queries run on the static queryThread. They
 * filter on the Module column, using 1 or 2 chosen by a flag or by CRMConstant.isCRMModule(), sort
 * by update time with the newest first, and post the rows to a DMListener on the main looper.
 * orderListByCidSync is the one query that runs in place and returns Order objects converted with
 * toOrder.
 */
package com.dalrinor.crm.db.model;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.QueryCond;
import com.dalrinor.crm.bean.Order;
import com.dalrinor.crm.bean.OrderRecordSiftCondition;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.db.bean.DBCRMOrder;
import com.dalrinor.crm.db.dao.DBCRMOrderDao;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class DBCRMOrderModel extends DBCRMModel {
    private static final String Tag="DBCRMOrderModel";
    private static DBCRMOrderModel instance;

    private DBCRMOrderDao getOrderDao(){
        return DBCRMManager.getInstance().getDaoSession().getDBCRMOrderDao();
    }
    public static DBCRMOrderModel getInstance(){
        if(instance==null){
            synchronized (DBCRMPipeLineModel.class){
                if(instance==null){
                    instance=new DBCRMOrderModel();
                }
            }
        }
        return instance;
    }
    private DBCRMOrderModel(){
    }
    public static void clearInstance() {
        // Closes the shared database used by every model before dropping this singleton; the next
        // getDaoSession call reopens it.
        DBCRMManager.clearInstance();
        if (instance != null) {
            instance = null;
        }
    }

    @Override
    protected String getTableName() {
        return Utils.getPath()+getOrderDao().getTablename();
    }
    public DBCRMOrder loadByKey(long order_id) {
        return  getOrderDao().load(order_id);
    }
    /**
     * Returns at once; the rows are written later on singleThread, after every write that any
     * model submitted earlier.
     */
    public void insertOrReplace(final List<DBCRMOrder> orders){
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getOrderDao().insertOrReplaceInTx(orders);
            }
        });
    }
    public void insertOrReplace(final DBCRMOrder order){
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getOrderDao().insertOrReplaceInTx(order);
            }
        });
    }
    public void insertOrReplaceSync(final List<DBCRMOrder> orders){
        getOrderDao().insertOrReplaceInTx(orders);
    }
    public void insertOrReplaceSync(final DBCRMOrder order){
        getOrderDao().insertOrReplaceInTx(order);
    }
    /**
     * updateInTx only changes rows that already exist under the same key, unlike insertOrReplace.
     */
    public void update(final List<DBCRMOrder> order){
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getOrderDao().updateInTx(order);
            }
        });
    }

    public void delete(final List<Long> keys){
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getOrderDao().deleteByKeyInTx(keys);
            }
        });
    }
    public void delete(final Long key){
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getOrderDao().deleteByKeyInTx(key);
            }
        });
    }
    public void deleteSync(final List<Long> keys){
        getOrderDao().deleteByKeyInTx(keys);
    }
    public void deleteSync(final Long key){
        getOrderDao().deleteByKeyInTx(key);
    }
    public void orderListByCid(final boolean isCRM,final int cusId,final DMListener<List<DBCRMOrder>> dmListener) {
        queryThread.submit(new Runnable() {
            @Override
            public void run() {
                QueryBuilder<DBCRMOrder> builder = getOrderDao().queryBuilder();
                // Rows are limited to this customer; isCRM then selects Module 1, and false
                // selects Module 2.
                builder.where(DBCRMOrderDao.Properties.Customer_id.eq(cusId));
                if (isCRM){
                    builder.where(DBCRMOrderDao.Properties.Module.eq(1));
                }else{
                    builder.where(DBCRMOrderDao.Properties.Module.eq(2));
                }
                // orderDesc changes the builder itself, so the later list calls come back sorted
                // by update time, newest first; the built query returned here is not kept.
                builder.orderDesc(DBCRMOrderDao.Properties.Update_time).build().forCurrentThread();
                // This log call runs the query once, and the list passed to the listener runs it a
                // second time.
                log.w(" order query ==> " + builder.list());
                postOnLooper(Looper.getMainLooper(), dmListener,builder.list());
            }
        });
    }

    /**
     * Runs on the caller's thread, so it blocks until the query and the toOrder conversion finish;
     * with no match it returns an empty list.
     */
    public List<Order> orderListByCidSync(boolean isCRM, int cusId) {
        QueryBuilder<DBCRMOrder> builder = getOrderDao().queryBuilder();
        builder.where(DBCRMOrderDao.Properties.Customer_id.eq(cusId));
        if (isCRM) {
            builder.where(DBCRMOrderDao.Properties.Module.eq(1));
        } else {
            builder.where(DBCRMOrderDao.Properties.Module.eq(2));
        }
        builder.orderDesc(DBCRMOrderDao.Properties.Update_time).build().forCurrentThread();
        log.w(" order query ==> " + builder.list());
        List<DBCRMOrder> dbCrmOrderList = builder.list();
        List<Order> orderList = new ArrayList<>();
        for (DBCRMOrder dbCRMOrder : dbCrmOrderList) {
            orderList.add(dbCRMOrder.toOrder());
        }
        return orderList;
    }

    public void orderListByUid(final int uid, final DMListener<List<DBCRMOrder>> dmListener){
        queryThread.submit(new Runnable() {
            @Override
            public void run() {
                QueryBuilder<DBCRMOrder> builder = getOrderDao().queryBuilder();
                builder.where(DBCRMOrderDao.Properties.Create_uid.eq(uid));
                // The module is read from CRMConstant.isCRMModule() when the task runs, not when
                // it is submitted.
                if(CRMConstant.isCRMModule()){
                    builder.where(DBCRMOrderDao.Properties.Module.eq(1));
                }else{
                    builder.where(DBCRMOrderDao.Properties.Module.eq(2));
                }
                builder.orderDesc(DBCRMOrderDao.Properties.Update_time).build().forCurrentThread();
                postOnLooper(Looper.getMainLooper(),dmListener,builder.list());
            }
        });
    }
    public void orderList(final DMListener<List<DBCRMOrder>> dmListener){
        queryThread.submit(new Runnable() {
            @Override
            public void run() {
                // Same module rule and sort with no other filter, so it loads every order of the
                // current module.
                QueryBuilder<DBCRMOrder> builder = getOrderDao().queryBuilder();
                if(CRMConstant.isCRMModule()){
                    builder.where(DBCRMOrderDao.Properties.Module.eq(1));
                }else{
                    builder.where(DBCRMOrderDao.Properties.Module.eq(2));
                }
                builder.orderDesc(DBCRMOrderDao.Properties.Update_time).build().forCurrentThread();
                postOnLooper(Looper.getMainLooper(),dmListener,builder.list());
            }
        });
    }
    public void loadOrderBySiftCondition(final QueryCond queryCond, int currentTimePosition, int orderStatusPosition, final OrderRecordSiftCondition condition, final DMListener<List<DBCRMOrder>> dmListener){
        queryThread.submit(new Runnable() {
            @Override
            public void run() {
                QueryBuilder<DBCRMOrder> builder = getOrderDao().queryBuilder();
                if(CRMConstant.isCRMModule()){
                    builder.where(DBCRMOrderDao.Properties.Module.eq(1));
                }else{
                    builder.where(DBCRMOrderDao.Properties.Module.eq(2));
                }
                // A null condition leaves only the module filter.
                if (condition !=null){
                    if (!TextUtils.isEmpty(condition.getApproveId())) {
                        // The approve id becomes a status by subtraction from 4: an id of "1"
                        // gives status 3, and "4" gives 0. A non-numeric id throws
                        // NumberFormatException inside the task, and the listener is then not
                        // called, since submit keeps the exception in the discarded Future.
                        int state = 4 - Integer.valueOf(condition.getApproveId());
                        Log.e(Tag, "approveStatus=" + state);
                        builder.where(DBCRMOrderDao.Properties.Approve_status.eq(state));
                    }
                    // Only a non-empty contact list adds a filter, which keeps orders whose
                    // creator id is in that list.
                    if(condition.getContacts()!=null&&condition.getContacts().size()>0){
                        List<String> uidList=condition.getContacts();
                        Log.e(Tag,"contacts.size()="+uidList.size());
                        if(uidList!=null&&uidList.size()>0){
                            builder.where(DBCRMOrderDao.Properties.Create_uid.in(uidList));
                        }
                    }
                }

                builder.orderDesc(DBCRMOrderDao.Properties.Update_time).build().forCurrentThread();
                log.w(" order query ==> " + builder.list());
                postOnLooper(Looper.getMainLooper(), dmListener,builder.list());
            }
        });
    }
    public void onDestroy(){
        // Drops the singleton without closing the database, unlike clearInstance.
        if(instance!=null){
            instance=null;
        }
    }
}
