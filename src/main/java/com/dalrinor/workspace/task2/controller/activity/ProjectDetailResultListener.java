package com.dalrinor.workspace.task2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

/**
 * Passes the role-existence result to the activity's first-load step. Errors go to the shared
 * database error notifier.
 */
class ProjectDetailResultListener implements DMListener<Boolean> {
    final ProjectDetailActivity activity;

    ProjectDetailResultListener(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(Boolean isRoleExist) {
        activity.firstLoadComplete(isRoleExist);
    }

    @Override
    public void onError(String str) {
        DatabaseCallbackUtils.notifyError(this, str);
    }
}
