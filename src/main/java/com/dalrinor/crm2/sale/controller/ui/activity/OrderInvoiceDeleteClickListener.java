/*
 * Confirm button handler for invoice deletion: it starts the delete on the activity and then
 * dismisses the dialog, so the dialog closes only after the delete call returns.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;

class OrderInvoiceDeleteClickListener implements OnBtnClickL {
    final OrderInvoiceDetailActivity activity;
    final NormalDialog dialog;

    OrderInvoiceDeleteClickListener(OrderInvoiceDetailActivity activity, NormalDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        activity.deleteInvoice();
        dialog.dismiss();
    }
}
