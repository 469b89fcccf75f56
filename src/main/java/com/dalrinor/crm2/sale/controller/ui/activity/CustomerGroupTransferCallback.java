/*
 * Completes the group transfer started by CustomerGroupSelectListener2, reaching the activity
 * through that listener. Success hides loading, shows a toast, then calls resetToNormalMode
 * followed by animateToggle(false). Failure only hides loading and shows the message.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class CustomerGroupTransferCallback extends ResultCallBack {
   final CustomerGroupSelectListener2 listener;
   CustomerGroupTransferCallback(CustomerGroupSelectListener2 listener1) {
      listener = listener1;
   }

   @Override
   public void onSuccess(Object o) {
      listener.activity.dismissLoading();
      ToastUtils.showToast("客户转移分组成功");
      listener.activity.resetToNormalMode();
      listener.activity.animateToggle(false);
   }

   @Override
   public void onFail(String msg) {
      listener.activity.dismissLoading();
      ToastUtils.showToast(msg);
   }
}
