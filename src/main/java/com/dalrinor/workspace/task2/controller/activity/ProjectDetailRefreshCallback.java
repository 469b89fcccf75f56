package com.dalrinor.workspace.task2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

class ProjectDetailRefreshCallback implements DMListener<Boolean> {
  final ProjectDetailCheckClickListener parent;

  ProjectDetailRefreshCallback(ProjectDetailCheckClickListener parent) {
    this.parent = parent;
  }

  @Override
  public void onFinish(Boolean result) {
    // Runs after the detail form is submitted and reloads the project, whatever the result value.
    parent.activity.initData();
  }

  @Override
  public void onError(String errorMsg) {
    DatabaseCallbackUtils.notifyError(this, errorMsg);
  }
}
