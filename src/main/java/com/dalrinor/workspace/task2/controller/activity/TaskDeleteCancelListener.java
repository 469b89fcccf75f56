/*
 * Cancel-button handler of a task deletion dialog. It closes the dialog and sends no request.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

class TaskDeleteCancelListener implements OnBtnClickL {

  final DeleteTaskChoiceListener outer;
  final NormalDialog dialog;

  /**
   * @param outer  持有外部类
   * @param dialog 持有弹窗
   */
  TaskDeleteCancelListener(DeleteTaskChoiceListener outer, NormalDialog dialog) {
    this.outer = outer;
    this.dialog = dialog;
  }

  @Override
  public void onBtnClick() {
    dialog.dismiss();
  }
}
