/*
 * Reacts to a choice in the task detail screen's delete action sheet by opening a confirmation
 * dialog with cancel and confirm handlers built from this listener and that dialog. The label at
 * the tapped position, not the index, selects the branch, so the items array must hold exactly the
 * case strings used here.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import app.log.LogUtil2;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.utils.CommonUtils;

class DeleteTaskChoiceListener implements OnOperItemClickL {
    final TaskDetailActivity activity;
    final String[] items;
    final ActionSheetDialog dialog;

    DeleteTaskChoiceListener(TaskDetailActivity activity, String[] items, ActionSheetDialog dialog) {
        this.activity = activity;
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtil2.logError("position === " + position);
        // An entry whose label matches neither case opens no dialog.
        switch (items[position]) {
            case "仅删除此任务": {
                final com.flyco.dialog.widget.NormalDialog confirmDialog = CommonUtils.showMessageDialog(activity, "请确定是否删除此任务");
                confirmDialog.btnText(new String[]{"取消", "确定"});
                confirmDialog.isTitleShow(false);
                confirmDialog.contentGravity(Gravity.CENTER);
                // The handler array lines up with btnText, so index 0 answers the cancel button
                // and index 1 the confirm button.
                confirmDialog.setOnBtnClickL(new OnBtnClickL[]{new TaskDeleteCancelListener(this, confirmDialog), new DeleteTaskListener(this, confirmDialog)});
                break;
            }
            // This is the same setup as above, but the wording covers the task and all its
            // subtasks and a different pair of handlers is used.
            case "删除任务和任务下所有子任务": {
                final com.flyco.dialog.widget.NormalDialog confirmDialog = CommonUtils.showMessageDialog(activity, "请确定是否删除此任务和所有子任务");
                confirmDialog.btnText(new String[]{"取消", "确定"});
                confirmDialog.isTitleShow(false);
                confirmDialog.contentGravity(Gravity.CENTER);
                confirmDialog.setOnBtnClickL(new OnBtnClickL[]{new TaskDeleteDialogCloseListener(this, confirmDialog), new TaskDeleteConfirmListener(this, confirmDialog)});
                break;
            }
        }
        // This runs after either branch and for unmatched labels, so the action sheet closes while
        // any confirmation dialog stays open.
        dialog.dismiss();
    }
}
