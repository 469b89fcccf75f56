/*
 * Passes a database lookup's Boolean straight to the task detail screen's setEditMode; errors go
 * to DatabaseCallbackUtils and edit mode stays as it was.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

class TaskDetailBooleanListener implements DMListener<Boolean> {
    final TaskDetailActivity activity;

    TaskDetailBooleanListener(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(Boolean result) {
        this.activity.setEditMode(result);
    }

    @Override
    public void onError(String errorMsg) {
        DatabaseCallbackUtils.notifyError(this, errorMsg);
    }
}
