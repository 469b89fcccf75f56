package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.d.e;
import com.flyco.dialog.listener.OnBtnClickL;

class OrderOperationConfirmListener implements OnBtnClickL {
    final OrderOperationItemListener host;
    final e dialog;

    OrderOperationConfirmListener(OrderOperationItemListener host, e dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        // The dialog is closed before the approval is cancelled.
        dialog.dismiss();
        host.activity.cancelApproval();
    }
}
