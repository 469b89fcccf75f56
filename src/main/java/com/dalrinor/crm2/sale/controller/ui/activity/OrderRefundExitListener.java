package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

/**
 * Cancel button of the delete dialog. It only dismisses the dialog; the refund detail screen stays
 * open.
 */
class OrderRefundExitListener implements OnBtnClickL {
    final OrderRefundDetailActivity activity;
    final NormalDialog confirmDialog;

    OrderRefundExitListener(OrderRefundDetailActivity orderRefundDetailActivity, NormalDialog confirmDialog) {
        this.activity = orderRefundDetailActivity;
        this.confirmDialog = confirmDialog;
    }

    @Override
    public void onBtnClick() {
        this.confirmDialog.dismiss();
    }
}
