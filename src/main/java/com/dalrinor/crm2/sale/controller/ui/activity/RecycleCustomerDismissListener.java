package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.d.e;
import com.flyco.dialog.listener.OnBtnClickL;

class RecycleCustomerDismissListener implements OnBtnClickL {
    final RecycleCustomerDetailActivity activity;

    final e dialog;

    RecycleCustomerDismissListener(RecycleCustomerDetailActivity recycleCustomerDetailActivity, e confirmDialog) {
        this.activity = recycleCustomerDetailActivity;
        this.dialog = confirmDialog;
    }

    @Override
    public void onBtnClick() {
        // This button only closes the dialog and sends no request.
        this.dialog.dismiss();
    }
}
