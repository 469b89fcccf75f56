/*
 * Database callback that passes a loaded shrink bean to the sub-task fragment's toggleTaskStatus;
 * errors go to the shared notifier.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.workspace.task2.model.bean.TaskShrinkBean;

class TaskSubShrinkLoadListener implements DMListener<TaskShrinkBean> {
    final TaskSubFragment taskSubFragment;

    TaskSubShrinkLoadListener(TaskSubFragment taskSubFragment) {
        this.taskSubFragment = taskSubFragment;
    }

    @Override
    public void onFinish(TaskShrinkBean data) {
        // The bean arrives as loaded; toggleTaskStatus decides what changes.
        this.taskSubFragment.toggleTaskStatus(data);
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
