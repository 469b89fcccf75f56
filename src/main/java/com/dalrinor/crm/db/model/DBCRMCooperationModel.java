/*
 * Tracks which users cooperate on which customers through the greenDAO cooperation DAO. Writes are
 * submitted to the inherited singleThread, except deleteByKey, which runs on the caller's thread.
 * Lookups map a customer to its cooperator ids, a cooperator to customer ids, or the logged-in
 * user from CrmUtils.getLoginUserId() to customers. For that last lookup, each customer is loaded
 * through DBCRMCustomerModel and kept only if it is in the requested pipeline.
 */
package com.dalrinor.crm.db.model;

import android.os.Looper;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.db.bean.DBCRMCooperation;
import com.dalrinor.crm.db.bean.DBCRMCustomer;
import com.dalrinor.crm.db.dao.DBCRMCooperationDao;
import com.dalrinor.crm.utils.CrmUtils;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

import de.greenrobot.dao.query.Query;

import java.util.ArrayList;
import java.util.List;

public class DBCRMCooperationModel extends DBCRMModel {

    private static DBCRMCooperationModel instance;

    private DBCRMCooperationDao getDBCRMCooperationDao() {
        return DBCRMManager.getInstance().getDaoSession().getDBCRMCooperationDao();
    }

    public static DBCRMCooperationModel getInstance() {
        if (instance == null) {
            synchronized (DBCRMCooperationModel.class) {
                if (instance == null)
                    instance = new DBCRMCooperationModel();
            }
        }
        return instance;
    }

    private DBCRMCooperationModel() {
    }

    public static void clearInstance() {
        DBCRMManager.clearInstance();
        if (instance != null)
            instance = null;
    }

    public void insertOrReplace(final List<DBCRMCooperation> cooperationList) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getDBCRMCooperationDao().insertOrReplaceInTx(cooperationList);
            }
        });
    }

    public void insertOrReplace(final DBCRMCooperation cooperation) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getDBCRMCooperationDao().insertOrReplaceInTx(cooperation);
            }
        });
    }

    public void delete(final List<Long> ids) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getDBCRMCooperationDao().deleteByKeyInTx(ids);
            }
        });
    }

    public void deleteByKey(int id) {
        getDBCRMCooperationDao().deleteByKey((long) id);
    }


    @Override
    protected String getTableName() {
        // Unlike the other models, the table name here is a fixed literal rather than the DAO's
        // getTablename(), so renaming the table in the DAO would not change this value.
        return Utils.getPath() + "DBCRMCooperation";
    }

    public DBCRMCooperation getCooperById(int _id) {
        return getDBCRMCooperationDao().load((long) _id);
    }

    /**
     * Fetches the cooperation rows whose Cooperator_id is the logged-in user. Being synchronized
     * on this model, calls to it run one at a time. The query is built and listed on the same
     * thread, and list() runs twice: once for the log and once for the result.
     */
    private synchronized List<DBCRMCooperation> getCooperByUser() {
        Query<DBCRMCooperation> query = getDBCRMCooperationDao().queryBuilder()
                .where(DBCRMCooperationDao.Properties.Cooperator_id.eq(CrmUtils.getLoginUserId()))
                .build();
        log.w(" DBCRMCooperations ==> " + query.list());
        return query.list();
    }

    /**
     * 根据customerId获取协作人idlist
     *
     * @param customerId
     * @return
     */
    public List<Long> getCooperatorIdByCustomerId(long customerId) {
        List<Long> cooperatorIds = new ArrayList<>();

        getCooperByUser();

        // Cooperator ids come back in database order and repeat if the table holds repeated pairs;
        // a customer with no rows gives an empty list.
        Query<DBCRMCooperation> query = getDBCRMCooperationDao().queryBuilder()
                .where(DBCRMCooperationDao.Properties.Customer_id.eq(customerId))
                .build();
        for (DBCRMCooperation cooperation : query.list()) {
            cooperatorIds.add(cooperation.getCooperator_id());
        }
        return cooperatorIds;
    }


    public List<Long> getCustomerIds(long cooperator_id) {
        // Inverse of getCooperatorIdByCustomerId: collects the Customer_id of every row for the
        // given cooperator.
        List<Long> customerIds = new ArrayList<>();
        Query<DBCRMCooperation> query = getDBCRMCooperationDao().queryBuilder()
                .where(DBCRMCooperationDao.Properties.Cooperator_id.eq(cooperator_id))
                .build();
        log.w(" DBCRMCooperations ==> " + query.list());
        for (DBCRMCooperation cooperation : query.list()) {
            customerIds.add(cooperation.getCustomer_id());
        }
        return customerIds;
    }

    public List<DBCRMCustomer> getCustomerAsCooper(int pipeId) {
        log.w("pipeId ==>  " + pipeId);
        List<DBCRMCooperation> cooperationList = getCooperByUser();
        List<DBCRMCustomer> customers = new ArrayList<>();
        if (cooperationList != null && !cooperationList.isEmpty()) {
            // Customers for which loadByKey gives null are skipped. Example: with cooperation rows
            // for customers 5 and 7, where 5 is in pipeline 2 and 7 in pipeline 3, pipeId 2
            // returns only customer 5.
            for (DBCRMCooperation cooperation : cooperationList) {
                DBCRMCustomer customer = DBCRMCustomerModel.getInstance().loadByKey(cooperation.getCustomer_id());
                if (customer != null && customer.getPipeline_id() == pipeId) {
                    customers.add(customer);
                }
            }
        }
        log.w("cooper ==> customers " + customers);
        return customers;
    }

    public void getCustomerAsCooperAsync(final int pipeId, final DMListener<List<DBCRMCustomer>> listener) {
        queryThread.submit(new Runnable() {
            @Override
            public void run() {
                List<DBCRMCustomer> customers = new ArrayList<>();

                Query<DBCRMCooperation> query = getDBCRMCooperationDao().queryBuilder()
                        .where(DBCRMCooperationDao.Properties.Cooperator_id.eq(CrmUtils.getLoginUserId()))
                        .build()
                        .forCurrentThread();
                log.w(" DBCRMCooperations ==> " + query.list());
                if (query.list() != null && !query.list().isEmpty()) {
                    for (DBCRMCooperation cooperation : query.list()) {
                        DBCRMCustomer customer = DBCRMCustomerModel.getInstance().loadByKey(cooperation.getCustomer_id());
                        // Besides the pipeline check, this async form also drops customers whose
                        // owner uid is -1, which getCustomerAsCooper keeps. It runs its own query
                        // rather than calling getCooperByUser, so it does not take that method's
                        // lock.
                        if (customer != null && customer.getPipeline_id() == pipeId
                                && customer.getOwner_uid() != -1) {
                            customers.add(customer);
                        }
                    }
                }
                // The list, empty when nothing matches, goes to postOnLooper with the main looper.
                postOnLooper(Looper.getMainLooper(), listener, customers);
            }
        });


    }

    /**
     * True as soon as any of the logged-in user's cooperation rows names this customer; false
     * otherwise, including when the user has no rows.
     */
    public boolean isCooper(int customerId) {
        List<DBCRMCooperation> cooperations = getCooperByUser();
        for (DBCRMCooperation cooperation : cooperations) {
            if (cooperation.getCustomer_id() == customerId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the singleton reference only.
     */
    public void onDestroy() {
        if (instance != null)
            instance = null;
    }
}
