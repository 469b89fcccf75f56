/*
 * Closes GroupListActivity once a group request ends, whatever the outcome. On failure the error
 * is also logged and shown as a toast.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import app.log.LogUtil2;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class GroupFinishCallback extends ResultCallBack {
   final GroupListActivity activity;

   GroupFinishCallback(GroupListActivity activity) {
      this.activity = activity;
   }

   public void onFail(String error) {
      super.onFail(error);
      LogUtil2.logError(error);
      // The activity is finished before the toast is shown. The toast goes through ToastUtils, not
      // through the activity.
      this.activity.finish();
      ToastUtils.showToast(error);
   }

   public void onSuccess(Object o) {
      this.activity.finish();
   }
}
