/*
 * Keeps cooperation rows that link a cooperating user to a customer, and answers which customers
 * the logged-in user cooperates on. The current user's rows are selected by Cooperator_id equal to
 * CrmUtils.getLoginUserId(). Each row's customer id is then resolved to a full customer through
 * DBCRMServiceCustomerModel and filtered by service line. Bulk writes and deletes are queued on
 * the inherited singleThread executor. The asynchronous customer lookup runs on the inherited
 * queryThread and posts to the main looper, while the other reads and deleteByKey run on the
 * caller's thread.
 */
package com.dalrinor.crm.db.model;

import android.os.Looper;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.db.bean.DBCRMServiceCooperation;
import com.dalrinor.crm.db.bean.DBCRMServiceCustomer;
import com.dalrinor.crm.db.dao.DBCRMCooperationDao;
import com.dalrinor.crm.db.dao.DBCRMServiceCooperationDao;
import com.dalrinor.crm.utils.CrmUtils;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

import de.greenrobot.dao.query.Query;

import java.util.ArrayList;
import java.util.List;

/**
 * 存储客户共有对象用于查询用，实际存储是在数据库crm中
 */

public class DBCRMServiceCooperationModel extends DBCRMModel {
    private static DBCRMServiceCooperationModel instance;

    public static DBCRMServiceCooperationModel getInstance() {
        if (instance == null) {
            synchronized (DBCRMServiceCooperationModel.class) {
                if (instance == null) {
                    instance = new DBCRMServiceCooperationModel();
                }
            }
        }
        return instance;
    }

    private DBCRMServiceCooperationModel() {

    }
    /**
     * Resets DBCRMManager as well as this instance.
     */
    public static void clearInstance(){
        DBCRMManager.clearInstance();
        if (instance != null) {
            instance = null;
        }
    }

    private DBCRMServiceCooperationDao getServiceCooperationDao(){
        return DBCRMManager.getInstance().getDaoSession().getDBCRMServiceCooperationDao();
    }

    /**
     * Replaces rows with matching keys in one transaction, after any writes queued earlier.
     */
    public void insertOrReplace(final List<DBCRMServiceCooperation> cooperationList){
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getServiceCooperationDao().insertOrReplaceInTx(cooperationList);
            }
        });
    }
    public void insertOrReplace(final DBCRMServiceCooperation cooperation){
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getServiceCooperationDao().insertOrReplaceInTx(cooperation);
            }
        });
    }

    public void delete(final List<Long> ids){
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getServiceCooperationDao().deleteByKeyInTx(ids);
            }
        });
    }
    /**
     * Runs at once on the caller's thread rather than on singleThread, so it is not ordered with
     * queued writes.
     */
    public void deleteByKey(final int id){
        getServiceCooperationDao().deleteByKey((long) id);
    }
    @Override
    protected String getTableName() {
        // Uses the fixed name DBCRMCooperation rather than the DAO's own table name.
        return Utils.getPath()+ "DBCRMCooperation";
    }

    public DBCRMServiceCooperation getCooperById(int id) {
        return getServiceCooperationDao().load((long) id);
    }

    /**
     * Synchronized on this instance, so overlapping calls from getCustomerAsCooper and isCooper
     * run it one at a time; list() runs the query once for the log and again for the result.
     */
    private synchronized List<DBCRMServiceCooperation> getCooperByUser() {
        Query<DBCRMServiceCooperation> query = getServiceCooperationDao().queryBuilder()
                .where(DBCRMServiceCooperationDao.Properties.Cooperator_id.eq(CrmUtils.getLoginUserId()))
                .build();
        log.w(" DBCRMCooperations ==> " + query.list());
        return query.list();
    }
    /**
     * Takes any user id rather than the logged-in one and returns the customer id of each of that
     * user's rows in query order, keeping duplicates.
     */
    public List<Long> getServiceCustomerIds(long userId){
        List<Long> serviceSustomerIds = new ArrayList<>();
        Query<DBCRMServiceCooperation> query = getServiceCooperationDao().queryBuilder()
                .where(DBCRMServiceCooperationDao.Properties.Cooperator_id.eq(userId))
                .build();
        log.w(" DBCRMServiceCooperations ==> " + query.list());
        for (DBCRMServiceCooperation cooperation : query.list()){
            serviceSustomerIds.add(cooperation.getCustomer_id());
        }
        return serviceSustomerIds;
    }
    public List<DBCRMServiceCustomer> getCustomerAsCooper(int pipeId) {
        log.w("pipeId ==>  " + pipeId);
//        从本地获取当前登录者的共有客户
        List<DBCRMServiceCooperation> cooperationList = getCooperByUser();
//        从服务共有客户表中，找到对应的客户，根据主键查询
        List<DBCRMServiceCustomer> customers = new ArrayList<>();
        if (cooperationList != null && !cooperationList.isEmpty()) {
            for (DBCRMServiceCooperation cooperation : cooperationList) {
                DBCRMServiceCustomer customer = DBCRMServiceCustomerModel.getInstance().loadByKey(cooperation.getCustomer_id());
                if (customer != null && customer.getServiceline_id() == pipeId) {
                    customers.add(customer);
                }
            }
        }
        log.w("cooper ==> customers " + customers);
        return customers;
    }
    /**
     * 异步方式返回当前登录用户的共有客户信息
     */

    public void getCustomerAsCooperAsync(final int pipeId, final DMListener<List<DBCRMServiceCustomer>> listener) {
        // Applies the same filter as getCustomerAsCooper and also drops customers whose owner_uid
        // is -1, so it can return fewer customers than the synchronous method.
        queryThread.submit(new Runnable() {
            @Override
            public void run() {
                List<DBCRMServiceCustomer> customers = new ArrayList<>();
                Query<DBCRMServiceCooperation> query = getServiceCooperationDao().queryBuilder()
                        .where(DBCRMServiceCooperationDao.Properties.Cooperator_id.eq(CrmUtils.getLoginUserId()))
                        .build().forCurrentThread();
                log.w(" DBCRMCooperations ==> " + query.list());
                // query.list() is run again for the null check, the empty check and the loop.
                if (query.list()!=null && !query.list().isEmpty()) {
                    for (DBCRMServiceCooperation cooperation : query.list()) {
                        DBCRMServiceCustomer customer = DBCRMServiceCustomerModel.getInstance().loadByKey(cooperation.getCustomer_id());
                        if (customer != null && customer.getServiceline_id() == pipeId && customer.getOwner_uid() != -1) {
                            customers.add(customer);
                        }
                    }
                }
                // The list is posted even when it is empty.
                postOnLooper(Looper.getMainLooper(),listener,customers);
            }
        });
    }
    /**
     * 根据客户id返回当前客户是否为登陆者的共有客户
     */
    public boolean isCooper(int customerId) {
        boolean result = false;
        List<DBCRMServiceCooperation> cooperationList = getCooperByUser();
        // Linear scan of the user's rows; false when the user has none.
        for (DBCRMServiceCooperation cooperation : cooperationList) {
            if (cooperation.getCustomer_id() == customerId) {
                result = true;
                break;
            }
        }
        return result;
    }
    /**
     * Drops only this instance; DBCRMManager is untouched.
     */
    public void onDestroy() {
        if (instance != null) {
            instance = null;
        }
    }

}
