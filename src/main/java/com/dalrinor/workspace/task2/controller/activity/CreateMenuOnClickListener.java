/*
 * Opens a title-less action sheet with two create options over the task list screen. The same
 * label array and dialog are handed to CreateMenuClickListener, which resolves the tap and
 * dismisses the sheet.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.view.View;

import com.flyco.dialog.widget.ActionSheetDialog;

class CreateMenuOnClickListener implements View.OnClickListener {
    final TaskMainListActivity activity;

    CreateMenuOnClickListener(TaskMainListActivity activityIn) {
        activity = activityIn;
    }


    @Override
    public void onClick(View v) {
        final String[] items = new String[]{"创建任务", "创建项目"};
        ActionSheetDialog dialog = new ActionSheetDialog(activity, items, null);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new CreateMenuClickListener(this, items, dialog));
    }
}
