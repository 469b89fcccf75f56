/*
 * Confirm-button handler of the "delete only this project" dialog. It closes the dialog, then asks
 * the project data manager to delete the current project.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.workspace.task2.model.manager.TaskProjectDataManager;

class DeleteSingleProjectListener implements OnBtnClickL {

  final ProjectOperationClickListener outer;

  final NormalDialog dialog;

  DeleteSingleProjectListener(ProjectOperationClickListener outer, NormalDialog dialog) {
    this.outer = outer;
    this.dialog = dialog;
  }

  @Override
  public void onBtnClick() {
    dialog.dismiss();
    // Passes 0 as the second argument, unlike the project-and-tasks path, which passes 1.
    TaskProjectDataManager.getInstance().deleteProject(outer.activity.projectId, 0,
        new DeleteProjectCallback(this));
  }
}
