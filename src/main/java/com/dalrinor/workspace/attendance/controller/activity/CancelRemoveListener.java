/*
 * Handles the cancel button of the remove-relation dialog. It only dismisses the dialog, so the
 * relation stays in its list and map.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;

class CancelRemoveListener implements OnBtnClickL {
    final RemoveRelationClickListener owner;
    final com.flyco.dialog.widget.NormalDialog dialog;

    CancelRemoveListener(RemoveRelationClickListener owner, com.flyco.dialog.widget.NormalDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
