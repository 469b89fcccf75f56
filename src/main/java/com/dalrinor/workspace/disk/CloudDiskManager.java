/*
 * Process-wide holder for the cloud-disk data manager. Building the single instance registers it
 * with CloudDiskDataManager. clearInstance unregisters and drops it, and also clears the data
 * manager's singleton and the config cache, so the next getInstance builds a fresh pair.
 * notifyCheckStateChanged sends the "onCheckStateNotify" name to notifyAllOnMainThread.
 */
package com.dalrinor.workspace.disk;

import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.workspace.clouddisk.model.CloudDiskDataManager;
import com.dalrinor.workspace.disk.config.CloudDiskConfig;

/**
 * @Description: 管理器
 */
public class CloudDiskManager extends BaseManager {

    /**
     * volatile so the double-checked lock in getInstance never hands out a partly built instance.
     */
    private static volatile CloudDiskManager instance;
    private CloudDiskDataManager dataManager;

    private CloudDiskManager() {
        dataManager = CloudDiskDataManager.getInstance();
        this.dataManager.register(this);
    }

    public static void clearInstance(){
        if (instance != null){
            instance.destroy();
        }
        instance = null;

        // Cleared as well, so a new manager does not pick up the old data manager's instance.
        CloudDiskDataManager.clearInstance();

        CloudDiskConfig.clearCache();
    }

    private void destroy(){
        this.dataManager.unregister(this);
    }

    public static CloudDiskManager getInstance() {
        if (instance == null) {
            synchronized (CloudDiskManager.class) {
                if (instance == null) {
                    instance = new CloudDiskManager();
                }
            }
        }
        return instance;
    }

    public void notifyCheckStateChanged() {
        notifyAllOnMainThread("onCheckStateNotify");
    }

    public CloudDiskDataManager getDataManager() {
        return dataManager;
    }


}
