/*
 * Handles the result of transferring customers from the list screen. On success it shows a toast,
 * returns the list from selection mode to normal and animates the toggle closed. It reaches the
 * activity through nodeHolder.ownerCallback.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

 class CustomerTransferCallback extends ResultCallBack<Object> {

     final CustomerOwnerCheckedListener nodeHolder;

     CustomerTransferCallback(CustomerOwnerCheckedListener nodeHolder) {
         this.nodeHolder = nodeHolder;
     }

     @Override
    public void onSuccess(Object data) {
        ToastUtils.showToast("客户转交成功");
        nodeHolder.ownerCallback.activity.resetToNormalMode();
        nodeHolder.ownerCallback.activity.animateToggle(false);
    }

     @Override
    public void onFail(String error) {
        // Failure only shows the error and leaves the screen as it is.
        super.onFail(error);
        ToastUtils.showToast(error);
    }
}
