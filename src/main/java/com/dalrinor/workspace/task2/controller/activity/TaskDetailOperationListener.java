/*
 * Hands the label of the tapped action sheet entry to the task detail screen's handleMenuAction
 * and then closes the sheet; the activity decides what each label does.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;

class TaskDetailOperationListener implements OnOperItemClickL {
    final TaskDetailActivity activity;
    final String[] items;
    final ActionSheetDialog dialog;

    TaskDetailOperationListener(TaskDetailActivity activity, String[] items, ActionSheetDialog dialog) {
        this.activity = activity;
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.handleMenuAction(items[position]);
        dialog.dismiss();
    }
}
