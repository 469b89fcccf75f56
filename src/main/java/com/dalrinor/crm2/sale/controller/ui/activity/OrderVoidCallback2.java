/*
 * Finishes voiding an order from OrderReturnDetailActivity. Loading is hidden in both cases.
 * Success shows a toast and closes the screen; failure shows the error text and keeps it open.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class OrderVoidCallback2 extends ResultCallBack {
   final OrderReturnDetailActivity activity;

   OrderVoidCallback2(OrderReturnDetailActivity activity) {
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
      ToastUtils.showToast("订单作废成功");
      this.activity.finish();
   }
}
