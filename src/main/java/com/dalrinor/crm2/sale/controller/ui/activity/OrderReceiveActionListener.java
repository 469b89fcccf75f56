/*
 * Acts on a tap in the order-receive action dialog according to the text of the tapped entry.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;

class OrderReceiveActionListener implements CRMListDialog.DialogOnItemCLickListener {
    final OrderReceiveDetailActivity activity;

    OrderReceiveActionListener(OrderReceiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // With no optionDialog the tap is ignored entirely: nothing runs and nothing is dismissed.
        if (activity.optionDialog == null) {
            return;
        }

        String text = activity.dialogModels.get(position).textContent;

        // position indexes dialogModels. The entry "撤回" calls cancelApproval and "作废" opens
        // approvalDialog, while any other text only closes the menu.
        switch (text) {
            case "撤回":
                activity.cancelApproval();

                break;
            case "作废":
                activity.approvalDialog.show();

                break;
            default:
                break;
        }

        activity.optionDialog.dismiss();
    }
}
