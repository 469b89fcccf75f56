/*
 * Singleton that gives the workspace module access to the shared DataCenterDataManager.
 */
package com.dalrinor.workspace.hub;

import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.workspace.datacenter.model.DataCenterDataManager;

public class WorkspaceManager extends BaseManager {

    private static WorkspaceManager sInstance;

    /**
     * Captured once when this instance is built, so a later DataCenterDataManager.clearInstance
     * does not change what getDataManager returns.
     */
    private DataCenterDataManager dataCenterManager = DataCenterDataManager.getInstance();

    public static WorkspaceManager getInstance() {
        if(sInstance == null) {
            synchronized (WorkspaceManager.class) {
                sInstance = new WorkspaceManager();
            }
        }

        return sInstance;
    }

    public DataCenterDataManager getDataManager() { return this.dataCenterManager; }

}
