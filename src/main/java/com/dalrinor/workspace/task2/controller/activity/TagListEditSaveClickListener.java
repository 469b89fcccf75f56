/*
 * When save is tapped, sends the activity's whole tag list in a single edit request.
 * TagListEditSaveCallback then closes the screen on success or shows the error on failure.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.view.View;

import com.dalrinor.workspace.task.TaskWorkspaceManager;
import com.dalrinor.workspace.task2.model.request.TaskTagEditRequestModel;

class TagListEditSaveClickListener implements View.OnClickListener {
  final TagListEditActivity activity;

  TagListEditSaveClickListener(TagListEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    TaskTagEditRequestModel model = new TaskTagEditRequestModel();
    // The list is not checked here, so an empty list is sent as it is.
    model.setTag_list(activity.tagList);
    TaskWorkspaceManager
        .getInstance()
        .getDataManager()
        .editTaskTag(model, new TagListEditSaveCallback(this));
  }
}
