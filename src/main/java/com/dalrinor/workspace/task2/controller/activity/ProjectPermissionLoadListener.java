/*
 * Receives the result of loading a project for the permission screen. Once the load succeeds, it
 * replaces that screen with the project detail screen for the same project id. If the load fails,
 * it closes the screen and shows the error text as a long toast.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.content.Intent;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.task2.model.bean.TaskProjectBean;

class ProjectPermissionLoadListener implements DMListener<TaskProjectBean> {

  final ProjectDetailPermissionActivity activity;

  ProjectPermissionLoadListener(ProjectDetailPermissionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFinish(TaskProjectBean project) {
    activity.dismissLoading();
    Intent intent = new Intent(activity, ProjectDetailActivity.class);
    intent.putExtra(ProjectDetailActivity.EXTRA_PROJECT_ID, activity.projectId);
    activity.startActivity(intent);
    // Finishing after the start keeps the permission screen out of the back stack.
    activity.finish();
  }

  @Override
  public void onError(String s) {
    activity.dismissLoading();
    activity.finish();
    ToastUtils.showLongToast(s);
  }
}
