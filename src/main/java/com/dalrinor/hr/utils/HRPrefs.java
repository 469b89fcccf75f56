/*
 * Lazily creates one shared SPUtils store for HR values, reads and writes longs through it, and
 * checks operation permissions against PermissionDataManager.
 */
package com.dalrinor.hr.utils;

import com.dalrinor.common.prefs.DbFileNames;
import com.dalrinor.core.utils.SPUtils;
import com.dalrinor.permission.data.PermissionDataManager;

public class HRPrefs {
    private static SPUtils spUtils;

    /**
     * Clearing the cached store makes the next getPrefs call build a new one from the current
     * DbFileNames result.
     */
    public static void resetPrefs() {
        spUtils = null;
    }

    public static SPUtils getPrefs() {
        if (spUtils == null) {
            spUtils = new SPUtils(DbFileNames.getDbFileName(""));
        }
        return spUtils;
    }


    public static void saveLong(String keyName, long value){
        getPrefs().putLong(keyName, value);
    }

    public static long loadLong(String keyName){
        // A missing key reads as 0.
        return getPrefs().getLong(keyName, 0L);
    }


    /**
     * 判断有无权限
     */
    public static boolean hasOperationPermission(Long moduleId) {
        // True only when the manager's result equals sPermissionAllow.
        return PermissionDataManager.getInstance().hasOperationPermissionForId(moduleId) == PermissionDataManager.sPermissionAllow.intValue() ;
    }
}
