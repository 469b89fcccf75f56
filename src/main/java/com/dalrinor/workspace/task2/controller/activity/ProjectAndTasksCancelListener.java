package com.dalrinor.workspace.task2.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.d.e;

/**
 * Cancel button of the "delete project and tasks" confirmation. It only dismisses, and nothing is
 * deleted.
 */
class ProjectAndTasksCancelListener implements OnBtnClickL {

  final ProjectOperationClickListener parent;

  final e dialog;

  ProjectAndTasksCancelListener(ProjectOperationClickListener parent, e dialog) {
    this.parent = parent;
    this.dialog = dialog;
  }

  @Override
  public void onBtnClick() {
    dialog.dismiss();
  }
}
