/*
 * Confirm-button handler for a delete dialog on NormalCustomerDetailActivity: it calls
 * deleteCustomer with an empty string, then dismisses the dialog.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

class NormalCustomerDeleteConfirmListener implements OnBtnClickL {
    final NormalCustomerDetailActivity activity;
    final NormalDialog dialog;

    NormalCustomerDeleteConfirmListener(NormalCustomerDetailActivity activity, NormalDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        activity.deleteCustomer("");
        dialog.dismiss();
    }
}
