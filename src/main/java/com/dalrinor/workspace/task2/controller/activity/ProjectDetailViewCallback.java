/*
 * Database callback that reveals the given view with the activity's content animation once the
 * task count query finishes. The count itself does not affect what is shown, and errors are passed
 * to DatabaseCallbackUtils.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.view.View;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

class ProjectDetailViewCallback implements DMListener<Integer> {
  final ProjectDetailActivity activity;

  final View view;

  ProjectDetailViewCallback(ProjectDetailActivity activity, View view) {
    this.activity = activity;
    this.view = view;
  }

  @Override
  public void onFinish(Integer taskCount) {
    activity.showContentAnimated(view);
  }

  @Override
  public void onError(String errorMsg) {
    DatabaseCallbackUtils.notifyError(this, errorMsg);
  }
}
