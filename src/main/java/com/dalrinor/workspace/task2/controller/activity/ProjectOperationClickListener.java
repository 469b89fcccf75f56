/*
 * Reacts to a choice in the project action sheet by opening the matching confirmation dialog. Each
 * dialog is titleless with centred text and "cancel"/"confirm" buttons. Its cancel listener just
 * dismisses it, and its confirm listener sends the delete request whose callback finishes the
 * activity.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.utils.CommonUtils;

class ProjectOperationClickListener implements OnOperItemClickL {

  final ProjectDetailActivity activity;
  final String[] operations;
  final ActionSheetDialog dialog;

  ProjectOperationClickListener(ProjectDetailActivity activity, String[] operations, ActionSheetDialog dialog) {
    this.activity = activity;
    this.operations = operations;
    this.dialog = dialog;
  }

  @Override
  public void onOperItemClick(AdapterView<?> parent, View v, int position, long id) {
    // Matches on the displayed label text, so the operations array must hold exactly these
    // strings. A label that matches no case opens no dialog, but the sheet is still closed.
    switch (operations[position]) {
      case "仅删除此项目":
        final NormalDialog confirmDialog = CommonUtils.showMessageDialog(activity, "请确定是否删除此项目");
        confirmDialog.btnText("取消", "确定");
        confirmDialog.isTitleShow(false);
        confirmDialog.contentGravity(Gravity.CENTER);
        confirmDialog.setOnBtnClickL(new ProjectDeleteCancelListener(this, confirmDialog),
            new DeleteSingleProjectListener(this, confirmDialog));
        break;
      case "删除项目和项目下所有任务":
        final NormalDialog dialog = CommonUtils.showMessageDialog(activity, "请确定是否删除此项目和项目下所有任务");
        dialog.btnText("取消", "确定");
        dialog.isTitleShow(false);
        dialog.contentGravity(Gravity.CENTER);
        dialog.setOnBtnClickL(new ProjectAndTasksCancelListener(this, dialog),
            new DeleteProjectAndTasksListener(this, dialog));
        break;
    }
    // The local dialog declared in the second case goes out of scope at the end of the switch, so
    // this dismisses the action sheet field. It runs after a confirmation dialog has been shown.
    dialog.dismiss();
  }
}
