package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.d.e;

class OrderReceiveDismissListener implements OnBtnClickL {

    final OrderReceiveDetailActivity orderActivity;
    final e dialog;

    OrderReceiveDismissListener(OrderReceiveDetailActivity orderReceiveDetailActivity, e confirmDialog) {
        this.orderActivity = orderReceiveDetailActivity;
        this.dialog = confirmDialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }

}
