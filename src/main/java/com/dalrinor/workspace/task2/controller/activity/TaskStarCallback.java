/*
 * Handles the reply to starring or unstarring a task. On success it flips the cached follow flag
 * between 0 and 1 and shows the toast chosen by isStar; on failure it shows the server message.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class TaskStarCallback implements HttpInterface {
    final TaskDetailActivity activity;
    final boolean isStar;

    TaskStarCallback(TaskDetailActivity activityIn, boolean isStarIn) {
        activity = activityIn;
        isStar = isStarIn;
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onSuccess(Object data) {
        activity.taskBean.setIs_follow(activity.taskBean.getIs_follow() == 0 ? 1 : 0);
        ToastUtils.showToast(isStar ? "任务标星成功" : "取消标星成功");
    }
}
