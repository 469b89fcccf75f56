package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.d.e;

class NormalCustomerDeleteConfirmListener implements OnBtnClickL {
    final NormalCustomerDetailActivity activity;
    final e dialog;

    NormalCustomerDeleteConfirmListener(NormalCustomerDetailActivity activity, e dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        // Deletes with an empty reason, then dismisses the dialog.
        activity.deleteCustomer("");
        dialog.dismiss();
    }
}
