/*
 * Handles a pick in the refund detail's list dialog by matching the tapped entry's text. One label
 * withdraws the approval and another opens the approval dialog. Any other entry does nothing
 * before the dialog is dismissed.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;

class RefundDetailItemClickListener implements CRMListDialog.DialogOnItemCLickListener {
    final OrderRefundDetailActivity activity;

    RefundDetailItemClickListener(OrderRefundDetailActivity orderRefundDetailActivity) {
        this.activity = orderRefundDetailActivity;
    }

    @Override
    public void onItemClick(int position) {
        // Without a list dialog nothing runs, which also keeps the dismiss call at the end from
        // running on null.
        if (this.activity.listDialog == null) {
            return;
        }
        // position indexes dialogModels, so it must lie inside that list; labels are matched by
        // exact text.
        switch (this.activity.dialogModels.get(position).textContent) {
            case "撤回":
                this.activity.cancelApproval();
                break;
            case "作废":
                this.activity.approvalDialog.show();
                break;
            default:
                break;
        }
        this.activity.listDialog.dismiss();
    }
}
