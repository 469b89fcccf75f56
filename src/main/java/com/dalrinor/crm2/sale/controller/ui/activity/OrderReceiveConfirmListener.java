/*
 * Confirm button handler for deleting an order receipt. It asks the activity to delete the
 * receipt, then dismisses the dialog at once, before the deletion result arrives.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;

class OrderReceiveConfirmListener implements OnBtnClickL {
    final OrderReceiveDetailActivity activity;

    final NormalDialog dialog;

    OrderReceiveConfirmListener(OrderReceiveDetailActivity orderReceiveDetailActivity, NormalDialog confirmDialog) {
        this.activity = orderReceiveDetailActivity;
        this.dialog = confirmDialog;
    }

    @Override
    public void onBtnClick() {
        this.activity.deleteReceive();
        this.dialog.dismiss();
    }
}
