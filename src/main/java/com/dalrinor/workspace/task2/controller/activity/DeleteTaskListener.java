/*
 * Confirm-button handler that closes its dialog, then deletes the activity's task through the task
 * data manager, with DeleteTaskCallback finishing the screen on success.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.workspace.task2.model.manager.Task2DataManager;

class DeleteTaskListener implements OnBtnClickL {

  final DeleteTaskChoiceListener outer;
  final NormalDialog dialog;

  /**
   * @param outer  持有外部类
   * @param dialog 持有弹窗
   */
  DeleteTaskListener(DeleteTaskChoiceListener outer, NormalDialog dialog) {
    this.outer = outer;
    this.dialog = dialog;
  }

  @Override
  public void onBtnClick() {
    dialog.dismiss();
    // Passes false here, while TaskDeleteConfirmListener passes true for the same task id.
    Task2DataManager.getInstance().deleteTask(outer.activity.taskId, false, new DeleteTaskCallback(this));
  }
}
