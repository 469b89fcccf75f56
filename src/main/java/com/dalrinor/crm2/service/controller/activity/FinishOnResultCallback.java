/*
 * Closes ServiceGroupListActivity once a request ends, whatever the outcome. A failure is also
 * passed to the base class, logged through LogUtil2 and shown as a toast.
 */
package com.dalrinor.crm2.service.controller.activity;

import app.log.LogUtil2;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class FinishOnResultCallback
    extends ResultCallBack {

  final ServiceGroupListActivity activity;

  FinishOnResultCallback(ServiceGroupListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFail(String error) {
    super.onFail(error);
    LogUtil2.logError(error);
    this.activity.finish();
    ToastUtils.showToast(error);
  }

  @Override
  public void onSuccess(Object obj) {
    this.activity.finish();
  }
}
