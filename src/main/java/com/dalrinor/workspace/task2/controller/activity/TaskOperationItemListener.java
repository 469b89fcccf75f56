/*
 * Maps the tapped entry of the task detail action sheet to an activity method by its exact label,
 * then always closes the sheet.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;

class TaskOperationItemListener implements OnOperItemClickL {
    final TaskDetailActivity activity;
    final String[] items;
    final ActionSheetDialog dialog;

    TaskOperationItemListener(TaskDetailActivity activity, String[] items, ActionSheetDialog dialog) {
        this.activity = activity;
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Star and unstar both go to toggleFollow, with true and false respectively. Share,
        // transfer and delete call their own methods: transfer picks a member and delete shows the
        // delete dialog. An unknown label only closes the sheet.
        switch (items[position]) {
            case "标星任务":
                activity.toggleFollow(true);
                break;
            case "取消标星":
                activity.toggleFollow(false);
                break;
            case "分享任务":
                activity.shareTask();
                break;
            case "转交任务":
                activity.chooseTransferMember();
                break;
            case "删除任务":
                activity.showDeleteDialog();
                break;
        }
        dialog.dismiss();
    }
}
