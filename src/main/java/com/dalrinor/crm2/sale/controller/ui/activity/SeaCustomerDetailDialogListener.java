/*
 * Confirm-button handler that moves the sea customer to the white list with no reason, passing an
 * empty string to moveToWhiteList, and then dismisses the dialog.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;

class SeaCustomerDetailDialogListener implements OnBtnClickL {
    final SeaCustomerDetailActivity activity;
    final NormalDialog dialog;

    SeaCustomerDetailDialogListener(SeaCustomerDetailActivity activity, NormalDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        activity.moveToWhiteList("");
        dialog.dismiss();
    }
}
