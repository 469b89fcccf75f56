/*
 * Ends a customer edit submitted from ServiceSeaCustomerEditActivity. The loading indicator is
 * hidden on either outcome; success then toasts and finishes the screen, and failure only shows
 * the error text.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class CustomerEditCallback
    extends ResultCallBack<Object> {

  final ServiceSeaCustomerEditActivity activity;

  CustomerEditCallback(ServiceSeaCustomerEditActivity activity) {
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
    ToastUtils.showToast("客户修改成功");
    this.activity.finish();
  }
}
