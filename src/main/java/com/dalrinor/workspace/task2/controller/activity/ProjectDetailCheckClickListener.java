/*
 * Click handler that submits the project detail form through the activity's detailFragment. It
 * passes a ProjectDetailRefreshCallback, so the project is reloaded once the submission finishes.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.view.View;

class ProjectDetailCheckClickListener implements View.OnClickListener {
  final ProjectDetailActivity activity;

  ProjectDetailCheckClickListener(ProjectDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.detailFragment.submitProject(new ProjectDetailRefreshCallback(this));
  }
}
