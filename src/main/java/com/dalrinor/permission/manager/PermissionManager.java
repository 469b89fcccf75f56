/*
 * Singleton entry point for the permission module, exposing the PermissionDataManager obtained
 * when the singleton is built. clearInstance clears the data manager and then drops this
 * singleton, so the next getInstance constructs a new manager.
 */
package com.dalrinor.permission.manager;

import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.permission.data.PermissionDataManager;

/**
 * 权限管理
 */
public class PermissionManager extends BaseManager {

    private static PermissionManager instance;
    /**
     * Assigned once, at construction. A PermissionManager reference kept from before clearInstance
     * still holds the data manager it captured then.
     */
    public PermissionDataManager permissionDataManager = PermissionDataManager.getInstance();

    /**
     * 构造函数私有化
     */
    private PermissionManager() {
    }

    /**
     * 清除权限模块数据
     */
    public static void clearInstance() {
        // The data manager is cleared before the singleton is dropped. The next constructed
        // PermissionManager therefore calls PermissionDataManager.getInstance again instead of
        // reusing this field.
        PermissionDataManager.clearInstance();
        instance = null;
    }

    /**
     * get instance
     */
    public static PermissionManager getInstance() {
        if (PermissionManager.instance == null) {
            PermissionManager.instance = new PermissionManager();
        }
        return PermissionManager.instance;
    }

}
