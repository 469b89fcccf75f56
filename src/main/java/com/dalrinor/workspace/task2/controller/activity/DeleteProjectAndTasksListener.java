package com.dalrinor.workspace.task2.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.d.e;
import com.dalrinor.workspace.task2.model.manager.TaskProjectDataManager;

class DeleteProjectAndTasksListener implements OnBtnClickL {

  final ProjectOperationClickListener outer;

  final e dialog;

  DeleteProjectAndTasksListener(ProjectOperationClickListener outer, e dialog) {
    this.outer = outer;
    this.dialog = dialog;
  }

  @Override
  public void onBtnClick() {
    dialog.dismiss();
    // Passes 1, which matches the "删除项目和项目下所有任务" choice that opens this dialog.
    TaskProjectDataManager.getInstance().deleteProject(outer.activity.projectId, 1,
        new DeleteProjectAndTasksCallback(this));
  }
}
