/*
 * Handles the reply when a transfer is loaded for editing. Both paths hide the loading indicator
 * first. A result is saved on the activity and rendered; a message is shown as a toast.
 */
package com.dalrinor.drp.controller.ui.activity.inventory;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.drp.model.bean.TransferBean;
import com.dalrinor.foundation.utils.ToastUtils;

class TransferEditLoadCallback extends Callback2<TransferBean> {

    final DRPTransferEditActivity activity;

    TransferEditLoadCallback(DRPTransferEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(TransferBean result) {
        activity.dismissLoading();
        // The transfer is kept on the activity so later edits and saves can read it after the view
        // is filled.
        activity.transfer = result;
        activity.fillTransferView(activity.transfer);
    }

    @Override
    public void onMessage(String message) {
        super.onMessage(message);
        activity.dismissLoading();
        ToastUtils.showToast(message);
    }
}
