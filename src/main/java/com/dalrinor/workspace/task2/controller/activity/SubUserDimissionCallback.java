/*
 * Completes the transfer-permission check that ProjectDetailLoadCallback starts when the user does
 * not lead the principal. canTransfer on the activity becomes true only when the returned sub-user
 * list contains the current user id.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

import java.util.List;

class SubUserDimissionCallback implements DMListener<List<Long>> {
  final ProjectDetailLoadCallback parent;

  final long userId;

  SubUserDimissionCallback(ProjectDetailLoadCallback parent, long userId) {
    this.parent = parent;
    this.userId = userId;
  }

  @Override
  public void onFinish(List<Long> subUserList) {
    // userId is boxed to a Long here, so contains compares by value. An empty list sets
    // canTransfer to false.
    if (subUserList.contains(userId)) {
      parent.activity.canTransfer = true;
    } else {
      parent.activity.canTransfer = false;
    }
  }

  @Override
  public void onError(String errorMsg) {
    DatabaseCallbackUtils.notifyError(this, errorMsg);
  }
}
