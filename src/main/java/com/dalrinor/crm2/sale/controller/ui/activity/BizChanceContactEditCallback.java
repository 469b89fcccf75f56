/*
 * Reports the result of a contact edit request back to BizChanceContactEditActivity. On success it
 * hides loading, shows a success toast and closes the screen; on failure it runs the base failure
 * handling, hides loading and shows the message while the screen stays open.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class BizChanceContactEditCallback extends ResultCallBack<Object> {
   final BizChanceContactEditActivity activity;
   BizChanceContactEditCallback(BizChanceContactEditActivity activity1) {
      activity = activity1;
   }

   @Override
   public void onSuccess(Object o) {
      activity.dismissLoading();
      ToastUtils.showToast("联系人编辑成功");
      activity.finish();
   }

   @Override
   public void onFail(String msg) {
      super.onFail(msg);
      activity.dismissLoading();
      ToastUtils.showToast(msg);
   }
}
