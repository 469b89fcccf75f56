/*
 * Handles taps in the project action sheet. It matches the tapped label, calls the corresponding
 * ProjectDetailActivity method, then dismisses the sheet.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.listener.OnOperItemClickL;

class ProjectMenuItemClickListener implements OnOperItemClickL {
    final ProjectDetailActivity activity;
    final String[] menuItems;
    final ActionSheetDialog dialog;

    ProjectMenuItemClickListener(ProjectDetailActivity activity, String[] menuItems, ActionSheetDialog dialog) {
        this.activity = activity;
        this.menuItems = menuItems;
        this.dialog = dialog;
    }

    @Override
    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes menuItems, so the array must list the labels in the same order the
        // sheet shows them.
        String item = menuItems[position];
        switch (item) {
            case "转交项目":
                activity.setupTabs();
                break;
            case "分享项目":
                activity.loadShareInfo();
                break;
            case "删除项目":
                activity.showDeleteDialog();
                break;
        }
        // Runs after every tap, including a label that matches no case.
        dialog.dismiss();
    }
}
