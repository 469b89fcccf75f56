/*
 * Overflow menu handler for the transfer detail screen, matched on label text taken from
 * menuLabels.
 */
package com.dalrinor.drp.controller.ui.activity.inventory;

import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;

class TransferDetailMenuListener implements CRMListDialog.DialogOnItemCLickListener {
    final DRPTransferDetailActivity activity;

    TransferDetailMenuListener(DRPTransferDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // Labels other than these three fall through without action, and the menu dialog is
        // dismissed after any choice.
        switch (activity.menuLabels.get(position)) {
            case "编辑":
                activity.openEditPage();
                break;
            case "作废":
                activity.showActionDialog(5);
                break;
            case "删除":
                activity.showDeleteDialog();
                break;
        }
        activity.menuDialog.dismiss();
    }
}
