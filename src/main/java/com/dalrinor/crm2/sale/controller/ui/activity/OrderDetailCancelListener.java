package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.d.e;

/**
 * Cancel button of the order dialog. It only dismisses the dialog and leaves the order unchanged.
 */
class OrderDetailCancelListener implements OnBtnClickL {
    final OrderDetailActivity activity;
    final e dialog;

    OrderDetailCancelListener(OrderDetailActivity orderDetailActivity, e confirmDialog) {
        this.activity = orderDetailActivity;
        this.dialog = confirmDialog;
    }

    @Override
    public void onBtnClick() {
        this.dialog.dismiss();
    }
}
