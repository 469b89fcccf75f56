/*
 * Handles the group operation sheet on CardWCListActivity. The tapped label chooses between
 * showing the add-to-group picker, removing the selected users from the group, and showing the
 * transfer picker.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.listener.OnOperItemClickL;

class GroupOperationMenuListener implements OnOperItemClickL {
    final CardWCListActivity activity;
    final String[] items;
    final ActionSheetDialog dialog;

    GroupOperationMenuListener(CardWCListActivity activity, String[] items, ActionSheetDialog dialog) {
        this.activity = activity;
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used as an index into items, and the match is on exact label text. A label
        // that matches no case does nothing.
        switch (items[position]) {
            case "添加到分组": {
                activity.showTargetGroupPicker();
                break;
            }
            case "移出分组": {
                activity.refreshGroupRelation();
                break;
            }
            case "转移分组": {
                activity.showOtherGroupPicker();
                break;
            }
            default:
                break;
        }
        // The sheet closes after any tap, including one that matches no case.
        dialog.dismiss();
    }
}
