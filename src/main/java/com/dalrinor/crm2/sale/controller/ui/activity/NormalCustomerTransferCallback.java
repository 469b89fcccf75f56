/*
 * Handles the owner transfer result on the customer detail screen. Success shows a toast and
 * closes the screen. Failure shows the error and keeps the screen open.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

 class NormalCustomerTransferCallback extends ResultCallBack<Object> {

     final NormalCustomerDetailActivity activity;

     NormalCustomerTransferCallback(NormalCustomerDetailActivity activity) {
         this.activity = activity;
     }

     @Override
    public void onSuccess(Object data) {
        ToastUtils.showToast("客户转交成功");
        activity.finish();
    }

     @Override
    public void onFail(String error) {
        super.onFail(error);
        ToastUtils.showToast(error);
    }
}
