/*
 * Base class for the sale data managers. It lazily opens one SaleDatabaseManager per instance and
 * exposes its DaoSession. It also offers a single-thread executor on which subclasses run database
 * work one task at a time, in submission order.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.sale.db.SaleDatabaseManager;
import com.dalrinor.crm2.sale.model.db.dao.DaoSession;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Observable;

public class CrmDataManager extends BaseManager {
    /**
     * Volatile so that the double-checked creation in getCRMDBManager hands other threads a fully
     * initialised manager.
     */
    private volatile SaleDatabaseManager mCRMDBManager;
    public ExecutorService singleThread = Executors.newSingleThreadExecutor();

    public static <T> Observable.Transformer<T, T> asyncToMain(ExecutorService executor) {
        return new ExecutorSchedulerTransformer(executor);
    }

    protected void closeDBManager() {
        if (mCRMDBManager != null) {
            mCRMDBManager.close();
        }
        // The field is cleared even when it was already null, so the next getCRMDBManager call
        // opens a fresh connection.
        mCRMDBManager = null;
    }

    protected SaleDatabaseManager getCRMDBManager() {
        if (mCRMDBManager == null) {
            // Locks on the class object, so creation is serialised across every instance and
            // subclass.
            synchronized (CrmDataManager.class) {
                if (mCRMDBManager == null) {
                    SaleDatabaseManager manager = new SaleDatabaseManager();
                    manager.initConnection();
                    mCRMDBManager = manager;
                }
            }
        }
        return mCRMDBManager;
    }

    public DaoSession getDaoSession() {
        return getCRMDBManager().getDaoSession();
    }

    /**
     * Joins ids with commas: [3, 7] first builds ",3,7", and removing the first comma gives "3,7".
     * An empty list gives "".
     */
    protected String longArray2String(List<Long> ids) {
        String _ids = "";
        for (Long id : ids) {
            _ids += "," + id;
        }
        if (_ids.contains(",")) {
            _ids = _ids.replaceFirst(",", "");
        }
        return _ids;
    }
}
