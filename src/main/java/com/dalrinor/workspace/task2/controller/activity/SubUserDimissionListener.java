/*
 * Sets hasSubTaskPermission on the task detail screen from a lookup result. The flag is true only
 * when the returned id list holds the task's principal, and false for a null or non-matching list.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.workspace.task2.model.bean.TaskBean;

import java.util.List;

class SubUserDimissionListener implements DMListener<List<Long>> {
    final TaskDetailLoadCallback owner;
    final TaskBean bean;

    SubUserDimissionListener(TaskDetailLoadCallback owner, TaskBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onFinish(List<Long> o) {
        if (o != null && o.contains(bean.getPrincipal())) {
            owner.activity.hasSubTaskPermission = true;
        } else {
            owner.activity.hasSubTaskPermission = false;
        }
    }

    @Override
    public void onError(String errorMsg) {
        // Errors are handed to DatabaseCallbackUtils and leave the flag unchanged.
        DatabaseCallbackUtils.notifyError(this, errorMsg);
    }
}
