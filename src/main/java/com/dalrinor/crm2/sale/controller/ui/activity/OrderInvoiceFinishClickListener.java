/*
 * Button handler for a dialog on the invoice detail screen; its only effect is to close that
 * dialog.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;

class OrderInvoiceFinishClickListener implements OnBtnClickL {
    final OrderInvoiceDetailActivity activity;
    /**
     * The dialog this button belongs to, and the one it closes.
     */
    final NormalDialog dialog;

    OrderInvoiceFinishClickListener(OrderInvoiceDetailActivity activity, NormalDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Dismisses the dialog; the invoice detail screen stays open.
     */
    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
