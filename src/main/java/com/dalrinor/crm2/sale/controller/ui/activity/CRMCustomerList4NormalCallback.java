/*
 * Handles the result of a customer group request on CRMCustomerList4NormalActivity. On success it
 * hides loading, shows a toast, then calls resetToNormalMode and animateToggle(false), in that
 * order. On failure it only shows the message and leaves the mode as it was.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class CRMCustomerList4NormalCallback extends ResultCallBack {
   final CRMCustomerList4NormalActivity activity;
   CRMCustomerList4NormalCallback(CRMCustomerList4NormalActivity activity1) {
      activity = activity1;
   }

   @Override
   public void onSuccess(Object o) {
      activity.dismissLoading();
      ToastUtils.showToast("客户移出分组成功");
      activity.resetToNormalMode();
      activity.animateToggle(false);
   }

   @Override
   public void onFail(String msg) {
      activity.dismissLoading();
      ToastUtils.showToast(msg);
   }
}
