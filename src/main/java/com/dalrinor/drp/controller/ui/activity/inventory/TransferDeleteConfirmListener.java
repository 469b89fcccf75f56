/*
 * Confirm button of the delete dialog on the transfer detail screen.
 */
package com.dalrinor.drp.controller.ui.activity.inventory;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.drp.manager.dataManager.InventoryManager;

class TransferDeleteConfirmListener implements OnBtnClickL {
    final DRPTransferDetailActivity activity;
    final NormalDialog dialog;

    TransferDeleteConfirmListener(DRPTransferDetailActivity activity, NormalDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        // The dialog closes before the loading indicator appears. The delete uses the activity's
        // transferId, and the reply goes to TransferDeleteCallback, which is given this listener.
        dialog.dismiss();
        activity.showLoading();
        InventoryManager.getInstance().deleteTransfer(activity.transferId, new TransferDeleteCallback(this));
    }
}
