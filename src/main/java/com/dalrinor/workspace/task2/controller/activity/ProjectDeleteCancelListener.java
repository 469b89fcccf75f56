package com.dalrinor.workspace.task2.controller.activity;

import com.flyco.dialog.b.a_2;
import com.flyco.dialog.d.e;

/**
 * Cancel button of the "delete this project" confirmation. It only dismisses the dialog.
 */
class ProjectDeleteCancelListener implements a_2 {

  final ProjectOperationClickListener parent;

  final e dialog;

  ProjectDeleteCancelListener(ProjectOperationClickListener parent, e dialog) {
    this.parent = parent;
    this.dialog = dialog;
  }

  @Override
  public void onBtnClick() {
    dialog.dismiss();
  }
}
