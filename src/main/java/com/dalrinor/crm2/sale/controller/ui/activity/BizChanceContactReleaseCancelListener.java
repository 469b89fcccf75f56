/*
 * Handles the second button of the contact-relation release dialog: it closes the dialog, then
 * asks the owning listener's activity to delete the contact relation.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;

class BizChanceContactReleaseCancelListener implements OnBtnClickL {
    final BizChanceContactOperationListener owner;
    final NormalDialog dialog;

    BizChanceContactReleaseCancelListener(BizChanceContactOperationListener owner, NormalDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        // The dialog is already gone when the delete begins.
        dialog.dismiss();
        owner.activity.deleteBizContact();
    }
}
