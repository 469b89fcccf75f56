/*
 * Sets the phase screen's title to the stored project name once it loads. A null project leaves
 * the current title unchanged, and errors are passed to DatabaseCallbackUtils with this callback.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.workspace.task2.model.bean.TaskProjectBean;

class ProjectTitleCallback implements DMListener<TaskProjectBean> {
    final ProjectPhaseActivity activity;

    ProjectTitleCallback(ProjectPhaseActivity activityIn) {
        activity = activityIn;
    }

    @Override
    public void onFinish(TaskProjectBean item) {
        if (item != null) {
            activity.setTitle(item.getName());
        }
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
