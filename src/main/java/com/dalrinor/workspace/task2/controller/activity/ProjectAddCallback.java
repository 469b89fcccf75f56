/*
 * Reports the result of saving a new project. On finish it shows a success toast and closes the
 * add screen, ignoring the returned id. On error it shows the message and keeps the screen open.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.utils.ToastUtils;

class ProjectAddCallback implements DMListener<Long> {
    final ProjectAddActivity activity;

    ProjectAddCallback(ProjectAddActivity activityIn) {
        activity = activityIn;
    }

    @Override
    public void onFinish(Long item) {
        ToastUtils.showToast("项目添加成功");
        activity.finish();
    }

    @Override
    public void onError(String error) {
        ToastUtils.showToast(error);
    }
}
