/*
 * Handles the result of revoking an invoice approval. Both paths hide the loading indicator.
 * Success shows a toast and closes the detail screen; failure shows the error and keeps the screen
 * open.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

 class OrderInvoiceRevokeCallback extends ResultCallBack {

     final OrderInvoiceDetailActivity activity;

     OrderInvoiceRevokeCallback(OrderInvoiceDetailActivity activity) {
         this.activity = activity;
     }

     @Override
    public void onSuccess(Object o) {
        activity.dismissLoading();
        ToastUtils.showToast("审批撤销成功");
        activity.finish();
    }

     @Override
    public void onFail(String error) {
        super.onFail(error);
        activity.dismissLoading();
        ToastUtils.showToast(error);
    }
}
