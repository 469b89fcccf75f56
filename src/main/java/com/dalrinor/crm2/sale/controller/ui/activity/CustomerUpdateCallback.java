/*
 * Ends a customer update from CustomerInfoEditActivity by hiding loading and showing a toast.
 * Success also closes the editor; failure shows the error and keeps the editor open.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class CustomerUpdateCallback extends ResultCallBack<Object> {
   final CustomerInfoEditActivity activity;

   CustomerUpdateCallback(CustomerInfoEditActivity activity) {
      this.activity = activity;
   }

   public void onFail(String error) {
      this.activity.dismissLoading();
      ToastUtils.showToast(error);
   }

   public void onSuccess(Object data) {
      this.activity.dismissLoading();
      ToastUtils.showToast("客户修改成功");
      this.activity.finish();
   }
}
