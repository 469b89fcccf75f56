/*
 * Button handler that only dismisses its task deletion dialog, leaving the task untouched.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

class TaskDeleteDialogCloseListener implements OnBtnClickL {

  final DeleteTaskChoiceListener outer;

  final NormalDialog dialog;

  /**
   * @param outer  持有外部类
   * @param dialog 持有弹窗
   */
  TaskDeleteDialogCloseListener(DeleteTaskChoiceListener outer, NormalDialog dialog) {
    this.outer = outer;
    this.dialog = dialog;
  }

  @Override
  public void onBtnClick() {
    dialog.dismiss();
  }
}
