/*
 * Finishes the request that adds a follow-up reminder for ActiveRemindCreateActivity. Either way
 * it hides the loading indicator and shows a toast. Only on success does it also close the screen.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class ActiveRemindAddCallback extends ResultCallBack<Object> {
   final ActiveRemindCreateActivity activity;

   ActiveRemindAddCallback(ActiveRemindCreateActivity activity) {
      this.activity = activity;
   }

   /**
    * The base class's onFail runs first. After that the error text is shown as it was received,
    * and the activity stays open.
    */
   public void onFail(String error) {
      super.onFail(error);
      this.activity.dismissLoading();
      ToastUtils.showToast(error);
   }

   public void onSuccess(Object o) {
      this.activity.dismissLoading();
      ToastUtils.showToast("跟进任务提醒添加成功");
      this.activity.finish();
   }
}
