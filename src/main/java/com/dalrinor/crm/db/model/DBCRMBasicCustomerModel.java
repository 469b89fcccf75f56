/*
 * Keeps basic customer rows, keyed by a long id, through the greenDAO basic customer DAO. Writes
 * and deletes come in two forms. A Sync form runs on the caller's thread. An async form only
 * submits the same DAO call to the inherited singleThread executor and returns at once, discarding
 * the Future, so the caller learns nothing of when or whether the work finished.
 */
package com.dalrinor.crm.db.model;

import com.dalrinor.crm.db.bean.DBBasicCustomer;
import com.dalrinor.crm.db.dao.DBBasicCustomerDao;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

import java.util.List;

public class DBCRMBasicCustomerModel extends DBCRMModel {

    private static DBCRMBasicCustomerModel instance = null;

    /**
     * Built lazily; the second null check inside the class lock stops a thread that waited on the
     * lock from constructing a second model.
     */
    public static DBCRMBasicCustomerModel getInstance() {
        if (instance == null) {
            synchronized (DBCRMBasicCustomerModel.class) {
                if (instance == null)
                    instance = new DBCRMBasicCustomerModel();
            }
        }
        return instance;
    }

    /**
     * Resets the shared DBCRMManager as well as this singleton. Every DAO here is fetched through
     * DBCRMManager.getInstance() on each call, so later calls from any of these models use
     * whatever manager exists after the reset.
     */
    public static void clearInstance() {
        DBCRMManager.clearInstance();
        if (instance != null)
            instance = null;
    }

    private DBCRMBasicCustomerModel() {
    }

    private DBBasicCustomerDao getBasicCustomerDao() {
        return DBCRMManager.getInstance().getDaoSession().getDBBasicCustomerDao();
    }

    public void insertOrReplaceSync(final List<DBBasicCustomer> basicCustomers) {
        getBasicCustomerDao().insertOrReplaceInTx(basicCustomers);
    }

    public void insertOrReplaceSync(final DBBasicCustomer basicCustomer) {
        log.w("basicCustomerDao ==>  " + getBasicCustomerDao().hashCode());
        getBasicCustomerDao().insertOrReplaceInTx(basicCustomer);
    }

    public void insertOrReplace(final List<DBBasicCustomer> basicCustomers) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getBasicCustomerDao().insertOrReplaceInTx(basicCustomers);
            }
        });
    }

    public void insertOrReplace(final DBBasicCustomer customer) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getBasicCustomerDao().insertOrReplaceInTx(customer);
            }
        });
    }

    public void update(final DBBasicCustomer customer) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getBasicCustomerDao().updateInTx(customer);
            }
        });
    }


    public void delete(final List<Long> deleteids) {

        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getBasicCustomerDao().deleteByKeyInTx(deleteids);
            }
        });

    }

    /**
     * The int id is widened to long to match the DAO key type, so delete(5) removes the row whose
     * key is 5L.
     */
    public void delete(final int id) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getBasicCustomerDao().deleteByKey((long) id);
            }
        });
    }


    public void deleteSync(int id) {
        getBasicCustomerDao().deleteByKey((long) id);
    }

    public void deleteSycn(List<Long> deleteids) {
        getBasicCustomerDao().deleteByKeyInTx(deleteids);
    }

    public DBBasicCustomer loadByKey(long id) {
        return getBasicCustomerDao().load(id);
    }

    @Override
    protected String getTableName() {
        return Utils.getPath() + getBasicCustomerDao().getTablename();
    }


    /**
     * Unlike clearInstance, drops only this model's singleton and leaves DBCRMManager untouched.
     */
    public void onDestroy() {
        if (instance != null)
            instance = null;
    }

}
