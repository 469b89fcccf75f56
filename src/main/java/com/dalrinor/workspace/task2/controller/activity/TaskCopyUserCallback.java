/*
 * Database callback for the task copy screen that shows the loaded user's avatar in taskIvUser.
 * Errors are passed to DatabaseCallbackUtils.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class TaskCopyUserCallback implements DMListener<DBUserInfo> {
  final TaskCopyActivity activity;

  TaskCopyUserCallback(TaskCopyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFinish(DBUserInfo dbUserInfo) {
    // A null record returns early, so the avatar view is left unchanged.
    if (dbUserInfo == null) {
      return;
    }

    UserManager.getInstance().displayUserAvatar(activity.taskIvUser, dbUserInfo.getId());
  }

  @Override
  public void onError(String errorMsg) {
    DatabaseCallbackUtils.notifyError(this, errorMsg);
  }
}
