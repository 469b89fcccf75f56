/*
 * Runs when the user picker returns a selection for a task transfer. It tells the user manager the
 * pick is complete, then asks the user to confirm the transfer in a titleless dialog with centred
 * text. The picked users are passed on to the confirm listener.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.content.Context;
import android.view.Gravity;

import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.utils.CommonUtils;

import java.util.List;

class TaskTransferUserListener implements UserCheckedListener {

  final TaskDetailActivity activity;

  TaskTransferUserListener(TaskDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onChecked(List<UserItem> users, Context context) {
    // Signals completion to the user manager before the confirmation dialog appears.
    UserManager.getInstance().checkedComplete();
    NormalDialog confirmDialog = CommonUtils.showMessageDialog(activity, "请确定是否转交任务");
    confirmDialog.btnText("取消", "确定");
    confirmDialog.isTitleShow(false);
    confirmDialog.contentGravity(Gravity.CENTER);
    // Cancel goes to DismissDialogListener and confirm goes to TaskTransferConfirmListener, in the
    // same order as the button texts.
    confirmDialog.setOnBtnClickL(new DismissDialogListener(this, confirmDialog),
        new TaskTransferConfirmListener(this, confirmDialog, users));
  }
}
