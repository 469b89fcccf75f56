/*
 * Cancel button handler for the order detail confirmation dialog: it only dismisses the dialog and
 * leaves the order as it is.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

class OrderDetailCancelListener implements OnBtnClickL {
    final OrderDetailActivity activity;
    final NormalDialog dialog;

    OrderDetailCancelListener(OrderDetailActivity orderDetailActivity, NormalDialog confirmDialog) {
        this.activity = orderDetailActivity;
        this.dialog = confirmDialog;
    }

    @Override
    public void onBtnClick() {
        // The activity field is held but not needed to close the dialog.
        this.dialog.dismiss();
    }
}
