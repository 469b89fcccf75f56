/*
 * Finishes revoking a return approval on OrderReturnDetailActivity. Loading is hidden in both
 * cases. Success shows a toast and closes the screen; failure shows the error text.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class OrderReturnRevokeCallback extends ResultCallBack {
   final OrderReturnDetailActivity activity;

   OrderReturnRevokeCallback(OrderReturnDetailActivity activity) {
      this.activity = activity;
   }

   public void onFail(String error) {
      super.onFail(error);
      this.activity.dismissLoading();
      ToastUtils.showToast(error);
   }

   /**
    * The response object is not read; success alone closes the activity.
    */
   public void onSuccess(Object o) {
      this.activity.dismissLoading();
      ToastUtils.showToast("退单审批撤销成功");
      this.activity.finish();
   }
}
