package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.b.a_2;
import com.flyco.dialog.d.e;

/**
 * Cancel button of the delete dialog. It only dismisses the dialog; the refund detail screen stays
 * open.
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
        this.confirmDialog.dismiss();
    }
}
