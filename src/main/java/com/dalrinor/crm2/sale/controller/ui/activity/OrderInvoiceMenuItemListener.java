/*
 * Dispatches taps in the order invoice menu by the tapped item's text: 撤回 calls cancelApprove, 作废
 * shows the approval dialog, and the menu is dismissed afterward.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;

class OrderInvoiceMenuItemListener implements CRMListDialog.DialogOnItemCLickListener {
    final OrderInvoiceDetailActivity activity;

    OrderInvoiceMenuItemListener(OrderInvoiceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // Returns before reading any model when no dialog exists.
        if (this.activity.listDialog == null) {
            return;
        }

        // The position indexes listDialogModels, so that list must follow the order of the items
        // shown.
        String textContent = this.activity.listDialogModels.get(position).textContent;
        switch (textContent) {
            case "撤回":
                this.activity.cancelApprove();
                break;

            case "作废":
                this.activity.approvalDialog.show();
                break;
            default:
                break;
        }
        activity.listDialog.dismiss();
    }
}
