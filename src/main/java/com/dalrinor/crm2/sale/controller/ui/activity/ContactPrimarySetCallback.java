/*
 * Reports the result of setting the primary contact on ContactDetailActivity. On success it hides
 * loading and shows a success toast. On failure it hides loading, runs the base failure handling,
 * then shows the message. The screen stays open in both cases.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class ContactPrimarySetCallback extends ResultCallBack<Object> {
   final ContactDetailActivity activity;
   ContactPrimarySetCallback(ContactDetailActivity activity1) {
      activity = activity1;
   }

   @Override
   public void onSuccess(Object o) {
      activity.dismissLoading();
      ToastUtils.showToast("主要联系人设置成功");
   }

   @Override
   public void onFail(String msg) {
      activity.dismissLoading();
      super.onFail(msg);
      ToastUtils.showToast(msg);
   }
}
