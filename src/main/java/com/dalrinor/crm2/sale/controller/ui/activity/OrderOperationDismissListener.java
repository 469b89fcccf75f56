/*
 * Button handler that only dismisses the given NormalDialog. The item listener it holds is not
 * called, so no order operation runs.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;

class OrderOperationDismissListener implements OnBtnClickL {
    final OrderOperationItemListener host;
    final NormalDialog dialog;

    OrderOperationDismissListener(OrderOperationItemListener host, NormalDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
