package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.b.a_2;
import com.flyco.dialog.d.e;

class OrderDetailConfirmListener implements a_2 {
    final OrderDetailActivity activity;
    final e dialog;

    OrderDetailConfirmListener(OrderDetailActivity orderDetailActivity, e confirmDialog) {
        this.activity = orderDetailActivity;
        this.dialog = confirmDialog;
    }

    @Override
    public void onBtnClick() {
        // The delete starts with a null argument before the dialog closes.
        this.activity.deleteOrder((String) null);
        this.dialog.dismiss();
    }
}
