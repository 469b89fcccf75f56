/*
 * Finishes the permission check before a task detail opens. On success it hides the loading
 * indicator, opens the task detail screen with the activity's task id and closes the checking
 * screen. On failure it hides loading, closes the screen and shows the server message as a long
 * toast.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.content.Intent;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.task2.model.bean.TaskBean;

class PermissionCheckCallback implements HttpInterface<TaskBean> {
    final TaskDetailPermissionActivity activity;

    PermissionCheckCallback(TaskDetailPermissionActivity activityIn) {
        activity = activityIn;
    }

    @Override
    public void onSuccess(TaskBean data) {
        activity.dismissLoading();
        Intent intent = new Intent(activity, TaskDetailActivity.class);
        intent.putExtra(TaskDetailActivity.taskIdExtraKey, activity.taskId);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onFail(String msg) {
        activity.dismissLoading();
        activity.finish();
        ToastUtils.showLongToast(msg);
    }
}
