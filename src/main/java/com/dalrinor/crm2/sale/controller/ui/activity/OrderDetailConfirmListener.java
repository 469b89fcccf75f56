package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.d.e;

class OrderDetailConfirmListener implements OnBtnClickL {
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
