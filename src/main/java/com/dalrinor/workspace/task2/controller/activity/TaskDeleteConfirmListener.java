package com.dalrinor.workspace.task2.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.d.e;
import com.dalrinor.workspace.task2.model.manager.Task2DataManager;

class TaskDeleteConfirmListener implements OnBtnClickL {

  final DeleteTaskChoiceListener outer;
  final e dialog;

  /**
   * @param confirmDialog 持有弹窗
   */
  TaskDeleteConfirmListener(DeleteTaskChoiceListener outer, e confirmDialog) {
    this.outer = outer;
    this.dialog = confirmDialog;
  }

  @Override
  public void onBtnClick() {
    dialog.dismiss();
    // Passes true, unlike the false in DeleteTaskListener. Both dismiss the dialog first.
    Task2DataManager.getInstance().deleteTask(outer.activity.taskId, true,
        new DeleteTaskAndFinishCallback(this));
  }
}
