/*
 * Receives a user record from a database lookup and shows that user's avatar in
 * ProjectCopyActivity's ivUser view. Lookup errors go to DatabaseCallbackUtils.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class ProjectCopyUserListener implements DMListener<DBUserInfo> {

    final ProjectCopyActivity activity;

    ProjectCopyUserListener(ProjectCopyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(DBUserInfo dbUserInfo) {
        // A null result leaves the image view as it was.
        if (dbUserInfo == null) return;
        // The avatar is looked up by the user's numeric id, unboxed to a long.
        UserManager.getInstance().displayUserAvatar(activity.ivUser, dbUserInfo.getId().longValue());
    }

    @Override
    public void onError(String s) {
        // The error message is handed to the shared database-callback helper together with this
        // listener.
        DatabaseCallbackUtils.notifyError(this, s);
    }
}
