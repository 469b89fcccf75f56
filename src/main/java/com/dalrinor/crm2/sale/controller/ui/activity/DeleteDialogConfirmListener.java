/*
 * Confirm button of the delete-relation dialog: it closes the dialog, then calls deleteActivity on
 * the activity reached through the parent click listener.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

class DeleteDialogConfirmListener implements OnBtnClickL {

    final BizChanceRelationDeleteClickListener parent;
    final NormalDialog dialog;

    DeleteDialogConfirmListener(BizChanceRelationDeleteClickListener parent, NormalDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
        parent.activity.deleteActivity();
    }
}
