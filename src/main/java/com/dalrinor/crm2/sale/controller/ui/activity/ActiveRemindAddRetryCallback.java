/*
 * Finishes a reminder add request for ActiveRemindCreateActivity, with the same steps as
 * ActiveRemindAddCallback: loading is hidden and a toast is shown, and the screen closes only on
 * success.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class ActiveRemindAddRetryCallback extends ResultCallBack<Object> {
   final ActiveRemindCreateActivity activity;

   ActiveRemindAddRetryCallback(ActiveRemindCreateActivity activity) {
      this.activity = activity;
   }

   public void onFail(String error) {
      super.onFail(error);
      this.activity.dismissLoading();
      ToastUtils.showToast(error);
   }

   /**
    * The returned data is not read; only the fact that the call succeeded decides what happens.
    */
   public void onSuccess(Object data) {
      this.activity.dismissLoading();
      ToastUtils.showToast("跟进任务提醒添加成功");
      this.activity.finish();
   }
}
