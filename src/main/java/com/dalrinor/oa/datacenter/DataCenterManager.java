/*
 * Lazily creates one process-wide manager that holds the DataCenterDataManager singleton.
 * getInstance uses double-checked locking on a volatile field, so concurrent first calls build a
 * single instance.
 */
package com.dalrinor.oa.datacenter;

import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.oa.datacenter.model.DataCenterDataManager;

public class DataCenterManager extends BaseManager {

    public DataCenterDataManager dataManager;
    private static volatile DataCenterManager _instance;

    public DataCenterManager() {
        dataManager = DataCenterDataManager.getInstance();
    }

    public static DataCenterManager getInstance() {
        if (_instance == null) {
            synchronized (DataCenterManager.class) {
                if (_instance == null) {
                    _instance = new DataCenterManager();
                }
            }
        }
        return _instance;
    }

    /**
     * Drops both singletons, so the next getInstance call builds a new manager holding a new
     * data-manager instance.
     */
    public static void clearInstance() {
        _instance = null;
        DataCenterDataManager.clearInstance();
    }
}
