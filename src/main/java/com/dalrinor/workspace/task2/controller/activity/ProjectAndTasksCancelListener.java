/*
 * Cancel-button handler of the "delete project and all its tasks" dialog. It only dismisses the
 * dialog, so no delete request is sent.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

class ProjectAndTasksCancelListener implements OnBtnClickL {

  final ProjectOperationClickListener parent;

  final NormalDialog dialog;

  ProjectAndTasksCancelListener(ProjectOperationClickListener parent, NormalDialog dialog) {
    this.parent = parent;
    this.dialog = dialog;
  }

  @Override
  public void onBtnClick() {
    dialog.dismiss();
  }
}
