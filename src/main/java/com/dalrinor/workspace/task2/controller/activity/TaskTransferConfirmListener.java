package com.dalrinor.workspace.task2.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.workspace.task2.model.manager.Task2DataManager;
import com.dalrinor.workspace.task2.model.request.TaskEditRequestModel;

import java.util.List;

/**
 * Confirm-button handler of the transfer dialog. It closes the dialog, takes the first picked
 * user, and sends a task edit that sets that user as principal of the activity's task. The result
 * goes to TaskTransferCallback.
 */
class TaskTransferConfirmListener implements OnBtnClickL {

  final TaskTransferUserListener outer;

  final NormalDialog dialog;

  final List users;

  TaskTransferConfirmListener(TaskTransferUserListener outer, NormalDialog dialog, List users) {
    this.outer = outer;
    this.dialog = dialog;
    this.users = users;
  }

  @Override
  public void onBtnClick() {
    dialog.dismiss();
    // With no picked users, the dialog is only dismissed and no request is sent.
    if (!ListUtils.isEmpty(users)) {
      // Only the first user counts; any further picks are ignored.
      UserItem item = (UserItem) users.get(0);
      // The user id is held as a string, so an id that is not numeric throws NumberFormatException
      // here.
      long userId = Long.parseLong(item.getId());
      TaskEditRequestModel model = new TaskEditRequestModel();
      model.setId(outer.activity.taskId);
      model.setPrincipal(userId);
      Task2DataManager.getInstance().editTask(model, new TaskTransferCallback(this));
    }
  }
}
