/*
 * Decides task permissions from user ids: whether a user is among a task's principals, and whether
 * an action code is allowed for the publisher, an executor or a leader.
 */
package com.dalrinor.workspace.task.util;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.user.utils.UserUtil;
import com.dalrinor.workspace.task2.model.bean.ParentUserBean;

import java.util.List;

public class TaskPermissions {

    public static boolean isPrincipal(long uid, List<ParentUserBean> principals) {
        // A list that ListUtils counts as empty yields false without any comparison.
        if (!ListUtils.isEmpty(principals)) {
            for (int i = 0; i < principals.size(); i++) {
                if (uid == principals.get(i).getPrincipal()) return true;
            }
        }
        return false;
    }

    /**
     * 是否可以执行某操作
     */
    public static boolean canPerformAction(int permissionCode, long uid, long publish_uid, List<Long> executor_uids) {
        switch (permissionCode) {
            case 201:
            case 204:
                // executor_uids is only read when uid differs from publish_uid, and in that case
                // it must be non-null.
                return uid == publish_uid || executor_uids.contains(uid);

            case 203:
                // UserUtil.isLeader is asked only when uid is not the publisher, with the
                // publisher's id first.
                return uid == publish_uid || UserUtil.isLeader(publish_uid, uid);

            case 202:
            case 205:
                return uid == publish_uid;

            // Any code not listed above is denied.
            default:
                break;
        }
        return false;
    }

}
