package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.d.e;
import com.flyco.dialog.listener.OnBtnClickL;

class FeeCancelListener implements OnBtnClickL {
    final FeeDetailActivity activity;

    final e dialog;

    FeeCancelListener(FeeDetailActivity feeDetailActivity, e confirmDialog) {
        this.activity = feeDetailActivity;
        this.dialog = confirmDialog;
    }

    @Override
    public void onBtnClick() {
        // Cancel only closes the dialog; no request is made.
        this.dialog.dismiss();
    }
}
