package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.b.a_2;
import com.flyco.dialog.d.e;

/**
 * Confirm button of the exit dialog. It closes the refund detail screen and then dismisses the
 * dialog.
 */
class OrderRefundExitListener implements a_2 {
    final OrderRefundDetailActivity activity;
    final e confirmDialog;

    OrderRefundExitListener(OrderRefundDetailActivity orderRefundDetailActivity, e confirmDialog) {
        this.activity = orderRefundDetailActivity;
        this.confirmDialog = confirmDialog;
    }

    @Override
    public void onBtnClick() {
        this.activity.finish();
        this.confirmDialog.dismiss();
    }
}
