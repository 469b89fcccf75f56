/*
 * Reacts to a choice in the create action sheet by opening either the task-add screen or the
 * project-template-add screen, then closes the sheet.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;

class CreateMenuClickListener implements OnOperItemClickL {
    final CreateMenuOnClickListener owner;
    final String[] items;
    final ActionSheetDialog dialog;

    CreateMenuClickListener(CreateMenuOnClickListener ownerIn, String[] itemsIn, ActionSheetDialog dialogIn) {
        owner = ownerIn;
        items = itemsIn;
        dialog = dialogIn;
    }

    @Override
    public void onOperItemClick(AdapterView<?> parent, View view, int index, long id) {
        // The label, not the index, picks the screen, so these strings must match the ones built
        // in CreateMenuOnClickListener exactly. A label that matches neither case opens nothing,
        // but the sheet is still dismissed.
        String title = items[index];
        switch (title) {
            case "创建任务":
                owner.activity.startActivity(new Intent(owner.activity, TaskAddActivity.class));
                break;
            case "创建项目":
                owner.activity.startActivity(new Intent(owner.activity, ProjectTemplateAddActivity.class));
                break;

        }
        dialog.dismiss();

    }
}
