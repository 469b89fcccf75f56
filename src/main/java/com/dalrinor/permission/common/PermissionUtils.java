package com.dalrinor.permission.common;

import com.dalrinor.permission.data.model.bean.PermissionUserModel;
import com.dalrinor.user.UserManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Static helpers that read the current user's id and module permission from UserManager. They also
 * expand a PermissionUserModel into the set of user ids it covers.
 */
public class PermissionUtils {

    public static String getModulePermission() {
        return UserManager.getInstance().getModuleHost().getPermission();
    }

    public static long getCurrentUserId() {
        return UserManager.getInstance().getUserId();
    }

    /**
     * 获取用户id
     */
    public static Set<Long> collectUserIds(PermissionUserModel model) {
        // The HashSet drops duplicates, so a user listed directly and also reached through a
        // department appears once. If both lists are null, the result is empty. The model itself
        // must not be null.
        Set<Long> result = new HashSet<>();
        if (model.user_id != null) {
            result.addAll(model.user_id);
        }

        if (model.department_id != null) {
            // Department ids are resolved to their members through the user data manager, and
            // those members are merged into the same set.
            List<Long> userIdList = UserManager.getInstance().getUserDataManager().getUsersIdByDeptId(model.department_id);
            result.addAll(userIdList);
        }

        return result;
    }

}
