/*
 * Ends a customer delete request started from ServiceSeaCustomerDetailActivity. Both outcomes hide
 * the loading indicator first; then success toasts and closes the screen, and failure only shows
 * the error.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class CustomerDeleteCallback
    extends ResultCallBack {

  final ServiceSeaCustomerDetailActivity activity;

  CustomerDeleteCallback(ServiceSeaCustomerDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFail(String err) {
    this.activity.dismissLoading();
    ToastUtils.showToast(err);
  }

  @Override
  public void onSuccess(Object obj) {
    this.activity.dismissLoading();
    ToastUtils.showToast("删除客户成功");
    this.activity.finish();
  }
}
