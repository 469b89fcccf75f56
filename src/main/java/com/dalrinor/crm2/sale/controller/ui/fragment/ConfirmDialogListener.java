/*
 * Confirm button of the move-out dialog built by WhiteListChildClickListener: it dismisses the
 * dialog, then calls moveOutWhiteList on the owner's fragment with an empty reason, because this
 * dialog is shown when no reason is required.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;

class ConfirmDialogListener implements OnBtnClickL {
    final com.dalrinor.crm2.sale.controller.ui.fragment.WhiteListChildClickListener owner;
    final NormalDialog dialog;

    ConfirmDialogListener(com.dalrinor.crm2.sale.controller.ui.fragment.WhiteListChildClickListener owner, NormalDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
        owner.fragment.moveOutWhiteList("");
    }
}
