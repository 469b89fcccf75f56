/*
 * Confirm-button handler for a dialog: it calls deleteFollow with an empty string on the activity
 * reached through outer.listener, then dismisses the dialog.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;

class ConfirmDialogListener implements OnBtnClickL {
    final CustomerDialogHost outer;
    final NormalDialog dialog;

    ConfirmDialogListener(CustomerDialogHost outer, NormalDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        outer.listener.activity.deleteFollow("");
        dialog.dismiss();
    }
}
