/*
 * Confirm button of the refund delete dialog: it calls the activity's deleteRefund and then
 * dismisses the dialog it was given, so the dialog closes only after deleteRefund returns.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

class OrderRefundConfirmListener implements OnBtnClickL {
    final OrderRefundDetailActivity activity;
    final NormalDialog confirmDialog;

    OrderRefundConfirmListener(OrderRefundDetailActivity orderRefundDetailActivity, NormalDialog confirmDialog) {
        this.activity = orderRefundDetailActivity;
        this.confirmDialog = confirmDialog;
    }

    @Override
    public void onBtnClick() {
        this.activity.deleteRefund();
        this.confirmDialog.dismiss();
    }
}
