package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.d.e;
import com.flyco.dialog.listener.OnBtnClickL;

class OrderOperationDismissListener implements OnBtnClickL {
    final OrderOperationItemListener host;
    final e dialog;

    OrderOperationDismissListener(OrderOperationItemListener host, e dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        // Only closes the dialog. No order operation is run.
        dialog.dismiss();
    }
}
