package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.b.a_2;
import com.flyco.dialog.d.e;

class DeleteDialogConfirmListener implements a_2 {

    final BizChanceRelationDeleteClickListener parent;
    final e dialog;

    DeleteDialogConfirmListener(BizChanceRelationDeleteClickListener parent, e dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        // Dismisses first, then deletes the related activity through the parent's screen.
        dialog.dismiss();
        parent.activity.deleteActivity();
    }
}
