package com.dalrinor.workspace.attendance.controller.activity;

import com.flyco.dialog.b.a_2;

/**
 * Cancel button: only closes the dialog. The relation stays in its map and list.
 */
class CancelRemoveListener implements a_2 {
    final RemoveRelationClickListener owner;
    final com.flyco.dialog.d.e dialog;

    CancelRemoveListener(RemoveRelationClickListener owner, com.flyco.dialog.d.e dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
