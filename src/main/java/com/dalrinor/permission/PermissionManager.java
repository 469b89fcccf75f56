/*
 * Lazily created singleton that exposes the PermissionDataManager instance through a public field.
 * clearInstance clears the data manager's singleton before its own, so the next getInstance binds
 * to a newly obtained data manager.
 */
package com.dalrinor.permission;

import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.permission.data.PermissionDataManager;

public class PermissionManager extends BaseManager{

    private static PermissionManager _instance = null;
    public PermissionDataManager dataManager;

    private PermissionManager() {
        dataManager = PermissionDataManager.getInstance();
    }

    public static PermissionManager getInstance() {
        if (_instance == null) {
            _instance = new PermissionManager();
        }
        return _instance;
    }

    public static void clearInstance(){
        PermissionDataManager.clearInstance();
        _instance = null;
    }
}
