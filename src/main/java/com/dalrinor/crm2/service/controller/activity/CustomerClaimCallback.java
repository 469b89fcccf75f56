/*
 * Handles the reply to claiming a customer from ServiceSeaCustomerDetailActivity. Success shows a
 * toast and closes the screen, while failure shows the error and leaves the screen open.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class CustomerClaimCallback
    extends ResultCallBack<Object> {

  final ServiceSeaCustomerDetailActivity activity;

  CustomerClaimCallback(ServiceSeaCustomerDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFail(String err) {
    super.onFail(err);
    ToastUtils.showToast(err);
  }

  @Override
  public void onSuccess(Object obj) {
    ToastUtils.showToast("客户领取成功");
    this.activity.finish();
  }
}
