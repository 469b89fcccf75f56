/*
 * Confirm-button handler of a task deletion dialog. It closes the dialog, then deletes the
 * activity's task with the flag set to true. DeleteTaskAndFinishCallback then finishes the screen
 * or shows the error.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.workspace.task2.model.manager.Task2DataManager;

class TaskDeleteConfirmListener implements OnBtnClickL {

  final DeleteTaskChoiceListener outer;
  final NormalDialog dialog;

  /**
   * @param confirmDialog 持有弹窗
   */
  TaskDeleteConfirmListener(DeleteTaskChoiceListener outer, NormalDialog confirmDialog) {
    this.outer = outer;
    this.dialog = confirmDialog;
  }

  @Override
  public void onBtnClick() {
    dialog.dismiss();
    Task2DataManager.getInstance().deleteTask(outer.activity.taskId, true,
        new DeleteTaskAndFinishCallback(this));
  }
}
