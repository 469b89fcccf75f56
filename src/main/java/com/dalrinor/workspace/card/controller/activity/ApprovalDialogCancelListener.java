package com.dalrinor.workspace.card.controller.activity;

import com.flyco.dialog.d.e;
import com.flyco.dialog.listener.OnBtnClickL;

/**
 * Cancel button of an approval dialog; it only closes the dialog and sends nothing.
 */
class ApprovalDialogCancelListener implements OnBtnClickL {
    final WCGroupItemClickListener holder;
    final e dialog;

    ApprovalDialogCancelListener(WCGroupItemClickListener holder, e dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
