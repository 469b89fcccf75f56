/*
 * A lazily created manager that fetches the DataCenterDataManager instance once in its constructor
 * and returns it from getDataManager. clearInstance drops the cached manager and also calls the
 * data manager's own clearInstance. A later getInstance therefore constructs a new manager, which
 * asks for the data manager again.
 */
package com.dalrinor.workspace.datacenter;

import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.workspace.datacenter.model.DataCenterDataManager;

public class DataCenterManager extends BaseManager {
    private static DataCenterManager _instance;
    private DataCenterDataManager dataManager;

    public DataCenterManager(){
        dataManager = DataCenterDataManager.getInstance();
    }
    /**
     * The instance is created on first use. Later calls return the same object until clearInstance
     * nulls it.
     */
    public static DataCenterManager getInstance(){
        if (_instance == null){
            synchronized (DataCenterManager.class) {
                _instance = new DataCenterManager();
            }
        }
        return _instance;
    }

    public static void clearInstance(){
        _instance = null;
        DataCenterDataManager.clearInstance();
    }

    public DataCenterDataManager getDataManager() {
        return dataManager;
    }

    public static void deleteLocalData(){

    }
}
