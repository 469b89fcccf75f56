/*
 * Handles the result of a create request for BizChanceCreateActivity. It either closes the screen
 * after a success toast, or leaves it open and shows the failure message.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class BizChanceCreateCallback extends ResultCallBack {
   final BizChanceCreateActivity activity;
   BizChanceCreateCallback(BizChanceCreateActivity activity1) {
      activity = activity1;
   }

   @Override
   public void onSuccess(Object o) {
      activity.dismissLoading();
      ToastUtils.showToast("商机新建成功");
      activity.finish();
   }

   @Override
   public void onFail(String msg) {
      // The base-class onFail is not invoked here, so only loading is hidden and the message is
      // shown.
      activity.dismissLoading();
      ToastUtils.showToast(msg);
   }
}
