package com.dalrinor.workspace.task2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

/**
 * Passes the form's values-changed flag to the activity, which shows the save item while there
 * are unsaved changes. Errors go to the shared database error notifier.
 */
class ProjectDetailResultListener implements DMListener<Boolean> {
    final ProjectDetailActivity activity;

    ProjectDetailResultListener(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(Boolean changed) {
        activity.updateRightItem(changed);
    }

    @Override
    public void onError(String str) {
        DatabaseCallbackUtils.notifyError(this, str);
    }
}
