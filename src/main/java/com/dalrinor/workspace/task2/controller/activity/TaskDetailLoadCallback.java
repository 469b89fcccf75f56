/*
 * Takes a loaded task, stores it on the detail screen and derives the screen's permission flags
 * from the current user id. Only then does it refresh the form, subtasks, header, relations and
 * tab counts, so every refresh sees the new flags. A failure shows the message and ends loading.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.user.utils.UserUtil;
import com.dalrinor.workspace.task.util.TaskPermissions;
import com.dalrinor.workspace.task2.model.bean.TaskBean;

class TaskDetailLoadCallback implements HttpInterface<TaskBean> {
    final TaskDetailActivity activity;

    TaskDetailLoadCallback(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TaskBean taskBean) {
        activity.taskBean = taskBean;
        long currentUserId = UserManager.getInstance().getUserId();
        // Transfer is allowed only to the task's principal: user 7 on a task whose principal is 7
        // gets true.
        if (currentUserId == activity.taskBean.getPrincipal()) {
            activity.isTransferPermitted = true;
        } else {
            activity.isTransferPermitted = false;
        }
        if (UserUtil.isLeader(activity.taskBean.getPrincipal(), currentUserId)) {
            activity.hasSubTaskPermission = true;
        } else {
            // Otherwise SubUserDimissionListener sets the flag from the lookup, and until then the
            // flag keeps its previous value.
            UserDataManager.getInstance().getSubUserDimission(new SubUserDimissionListener(this, taskBean));
        }
        //判断是否为只读
        if (activity.taskBean.getActor_uids().contains(currentUserId)) {
            // Being listed among the task's actors marks the screen read-only.
            activity.isReadOnly = true;
        } else {
            activity.isReadOnly = false;
        }
        //判断 删除的权限
        if (TaskPermissions.isPrincipal(currentUserId, activity.taskBean.getParent_task_users())) {
            activity.isDeletePermitted = true;
        } else {
            activity.isDeletePermitted = false;
        }
        //编辑权限
        if (currentUserId == activity.taskBean.getProject_principal()) {
            // Editing follows the project principal, not the task principal: with task principal 7
            // and project principal 9, only user 9 may edit.
            activity.isEditPermitted = true;
        } else {
            activity.isEditPermitted = false;
        }
        //完成权限
        if (ListUtils.isEmpty(activity.taskBean.getProject_actor_uids())) {
            // An empty project actor list denies completion outright.
            activity.isCompletePermitted = false;
        } else if (activity.taskBean.getProject_actor_uids().contains(currentUserId)) {
            activity.isCompletePermitted = true;
        } else {
            activity.isCompletePermitted = false;
        }
        activity.refreshFormFragment();
        activity.refreshSubTasks();
        activity.updateHeader();
        activity.refreshRelationList();
        activity.dismissLoading();
        // Tab 0 shows the comment count and tab 2 the log count; other tabs are not updated here.
        activity.updateTabTitle(Integer.valueOf(0), taskBean.getComment_nums());
        activity.updateTabTitle(Integer.valueOf(2), taskBean.getLog_nums());
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showLongToast(msg);
        activity.dismissLoading();
    }
}
