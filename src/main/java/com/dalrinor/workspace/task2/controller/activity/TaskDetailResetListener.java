/*
 * Turns edit mode off on the task detail screen once the database call finishes, whatever Boolean
 * it returns; errors are not reported here.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;

class TaskDetailResetListener implements DMListener<Boolean> {
    final TaskDetailActivity activity;

    TaskDetailResetListener(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(Boolean o) {
        activity.setEditMode(false);
    }

    @Override
    public void onError(String errorMsg) {

    }
}
