/*
 * Confirm-button handler of the "delete project and all its tasks" dialog. It closes the dialog
 * first, then asks the project data manager to delete the current project.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.workspace.task2.model.manager.TaskProjectDataManager;

class DeleteProjectAndTasksListener implements OnBtnClickL {

  final ProjectOperationClickListener outer;

  final NormalDialog dialog;

  DeleteProjectAndTasksListener(ProjectOperationClickListener outer, NormalDialog dialog) {
    this.outer = outer;
    this.dialog = dialog;
  }

  @Override
  public void onBtnClick() {
    dialog.dismiss();
    // Passes 1 as the second argument where the single-project path passes 0;
    // DeleteProjectAndTasksCallback receives the result.
    TaskProjectDataManager.getInstance().deleteProject(outer.activity.projectId, 1,
        new DeleteProjectAndTasksCallback(this));
  }
}
