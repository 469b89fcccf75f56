/*
 * Confirm button handler that closes the dialog first. It then asks the order activity, reached
 * through the item listener, to cancel the approval.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;

class OrderOperationConfirmListener implements OnBtnClickL {
    final OrderOperationItemListener host;
    final NormalDialog dialog;

    OrderOperationConfirmListener(OrderOperationItemListener host, NormalDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
        host.activity.cancelApproval();
    }
}
