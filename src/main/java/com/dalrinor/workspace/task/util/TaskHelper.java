/*
 * Holds a lazily created preferences store for tasks and thin wrappers over UserManager for the
 * module name, avatars and member names. The store is built on the first getPrefs call and dropped
 * by clearPrefs, so the next call opens a fresh one.
 */
package com.dalrinor.workspace.task.util;

import com.dalrinor.common.prefs.DbFileNames;
import com.dalrinor.core.utils.SPUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.view.UserIconImageView;

public class TaskHelper {

    private static SPUtils prefs;

    public static void clearPrefs() {
        prefs = null;
    }

    public static String getTaskModuleName() {
        return UserManager.getInstance().getModuleHost().getTask();
    }

    public static SPUtils getPrefs() {
        if (prefs == null) {
            prefs = new SPUtils(DbFileNames.getSpName("task2"));
        }
        return prefs;
    }

    public static void saveLong(String key, long value) {
        getPrefs().putLong(key, value);
    }

    public static long loadLong(String key) {
        // A key that was never saved reads back as the default 0.
        return getPrefs().getLong(key, 0L);
    }

    public static void showUserAvatar(UserIconImageView iconImg, long id) {
        UserManager.getInstance().displayUserAvatar(iconImg,id);
    }

    public static String getMemberName6(Long uid) {
        return UserManager.getInstance().getUserDataManager().getMemberName(uid);
    }
}
