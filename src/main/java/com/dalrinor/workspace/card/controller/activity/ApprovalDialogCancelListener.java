/*
 * Button listener for a NormalDialog whose click only dismisses that same dialog; no request is
 * sent and no other state changes.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;

class ApprovalDialogCancelListener implements OnBtnClickL {
    final WCGroupItemClickListener holder;
    final NormalDialog dialog;

    ApprovalDialogCancelListener(WCGroupItemClickListener holder, NormalDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
