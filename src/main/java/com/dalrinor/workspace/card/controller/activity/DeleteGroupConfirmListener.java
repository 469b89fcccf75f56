/*
 * Handles the confirm button of the delete-group dialog: it closes the dialog, then asks the group
 * list activity, reached through the parent listener, to remove the selected group.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

class DeleteGroupConfirmListener implements OnBtnClickL {
    final WCGroupItemClickListener parent;
    final NormalDialog dialog;

    DeleteGroupConfirmListener(WCGroupItemClickListener parent1, NormalDialog dialog1) {
        parent = parent1;
        dialog = dialog1;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
        parent.activity.removeSelectedGroup();
    }
}
