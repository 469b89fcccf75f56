/*
 * Confirms a change of transfer status from a dialog button. On click it closes the dialog, builds
 * a request from the activity's transfer id and the status fixed at construction, shows loading,
 * and sends it through InventoryManager. The reply goes to a TransferActionCallback that receives
 * this listener.
 */
package com.dalrinor.drp.controller.ui.activity.inventory;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.drp.manager.dataManager.InventoryManager;
import com.dalrinor.drp.model.request.DRPChangeTransferStatusRequest;

class TransferStatusClickListener implements OnBtnClickL {

    final  DRPTransferDetailActivity activity;
    final NormalDialog dialog;
    final int status;

    TransferStatusClickListener(DRPTransferDetailActivity activity, NormalDialog dialog, int status) {
        this.activity = activity;
        this.dialog = dialog;
        this.status = status;
    }

    @Override
    public void onBtnClick() {
        // The dialog is closed before the request is sent.
        dialog.dismiss();
        DRPChangeTransferStatusRequest changeTransferStatusRequest = new DRPChangeTransferStatusRequest();
        changeTransferStatusRequest.setId(activity.transferId);
        changeTransferStatusRequest.setStatus(status);
        activity.showLoading();
        InventoryManager.getInstance().changeTransferStatus(changeTransferStatusRequest, new TransferActionCallback(this));
    }
}
