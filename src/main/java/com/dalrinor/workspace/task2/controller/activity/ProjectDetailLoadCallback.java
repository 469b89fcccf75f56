/*
 * Receives the loaded project and sets the activity's permission flags from it. isManager is set
 * when the current user is the principal, and isReadOnly when the user is among the actors.
 * canTransfer is set when the user leads the principal; otherwise it is decided later by an
 * asynchronous sub-user check. After setting the flags, the callback refreshes the form and the
 * relation list.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.user.utils.UserUtil;
import com.dalrinor.workspace.task2.model.bean.TaskProjectBean;

class ProjectDetailLoadCallback implements DMListener<TaskProjectBean> {
  final ProjectDetailActivity activity;

  ProjectDetailLoadCallback(ProjectDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFinish(TaskProjectBean project) {
    activity.project = project;
    // A null project is still stored on the activity, but no flag changes and no refresh happens.
    if (activity.project != null) {
      long userId = UserManager.getInstance().getUserId();
      if (userId == activity.project.getPrincipal()) {
        activity.isManager = true;
      } else {
        activity.isManager = false;
      }
      if (UserUtil.isLeader(activity.project.getPrincipal(), userId)) {
        activity.canTransfer = true;
      } else {
        // canTransfer keeps its previous value until SubUserDimissionCallback answers, so
        // updateFormFragment below can run before the check completes.
        UserDataManager
            .getInstance()
            .getSubUserDimission(new SubUserDimissionCallback(this, userId));
      }

      if (activity.project.getActor_uids().contains(userId)) {
        activity.isReadOnly = true;
      } else {
        activity.isReadOnly = false;
      }
      activity.updateFormFragment();
      activity.refreshRelationList();
    }
  }

  @Override
  public void onError(String errorMsg) {
    ToastUtils.showToast(errorMsg);
  }
}
