/*
 * Cancel-button handler of the "delete only this project" dialog. It dismisses the dialog without
 * sending any request to the server.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

class ProjectDeleteCancelListener implements OnBtnClickL {

  final ProjectOperationClickListener parent;

  final NormalDialog dialog;

  ProjectDeleteCancelListener(ProjectOperationClickListener parent, NormalDialog dialog) {
    this.parent = parent;
    this.dialog = dialog;
  }

  @Override
  public void onBtnClick() {
    dialog.dismiss();
  }
}
