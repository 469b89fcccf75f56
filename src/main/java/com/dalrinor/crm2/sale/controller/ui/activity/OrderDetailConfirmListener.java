/*
 * Confirm button handler for the order detail confirmation dialog: it asks the activity to delete
 * the order and then dismisses the dialog.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

class OrderDetailConfirmListener implements OnBtnClickL {
    final OrderDetailActivity activity;
    final NormalDialog dialog;

    OrderDetailConfirmListener(OrderDetailActivity orderDetailActivity, NormalDialog confirmDialog) {
        this.activity = orderDetailActivity;
        this.dialog = confirmDialog;
    }

    @Override
    public void onBtnClick() {
        // The cast fixes the null argument's type as String for the deleteOrder call.
        this.activity.deleteOrder((String) null);
        this.dialog.dismiss();
    }
}
