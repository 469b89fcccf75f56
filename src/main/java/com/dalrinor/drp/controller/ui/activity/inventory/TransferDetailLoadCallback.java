/*
 * Receives a loaded transfer for the detail screen, or closes that screen when the load reports a
 * message.
 */
package com.dalrinor.drp.controller.ui.activity.inventory;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.drp.model.bean.TransferBean;
import com.dalrinor.foundation.utils.ToastUtils;

class TransferDetailLoadCallback extends Callback2<TransferBean> {
    final DRPTransferDetailActivity activity;

    TransferDetailLoadCallback(DRPTransferDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResult(TransferBean result) {
        activity.dismissLoading();
        // The result is stored on the activity first; updateOperations runs next, and the view is
        // then filled from that field.
        activity.transfer = result;
        activity.updateOperations();
        activity.fillTransferView(activity.transfer);
    }

    @Override
    public void onMessage(String msg) {
        super.onMessage(msg);
        activity.dismissLoading();
        ToastUtils.showToast(msg);
        // The detail screen closes after the toast.
        activity.finish();
    }
}
