/*
 * Finishes creating a follow-up record for BizChanceActiveCreateActivity. On success it hides
 * loading, shows a toast and closes the screen. On failure it hides loading and shows the error,
 * and the screen stays open.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.bean.ActivityBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class BizChanceActivityCreateCallback extends ResultCallBack<ActivityBean> {
   final BizChanceActiveCreateActivity activity;

   BizChanceActivityCreateCallback(BizChanceActiveCreateActivity activity) {
      this.activity = activity;
   }

   /**
    * The returned ActivityBean is not used; success alone closes the activity.
    */
   public void onSuccess(ActivityBean bean) {
      this.activity.dismissLoading();
      ToastUtils.showToast("跟进记录新建成功");
      this.activity.finish();
   }

   public void onFail(String error) {
      this.activity.dismissLoading();
      ToastUtils.showToast(error);
   }
}
