/*
 * Cancel button for the transfer action dialog on the detail screen; clicking only dismisses that
 * dialog and sends no request.
 */
package com.dalrinor.drp.controller.ui.activity.inventory;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;

class TransferActionCancelListener implements OnBtnClickL {
    final DRPTransferDetailActivity activity;
    final NormalDialog dialog;

    TransferActionCancelListener(DRPTransferDetailActivity activity, NormalDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
