/*
 * Handles moving a customer into the open sea from ServiceSeaCustomerDetailActivity. On success it
 * also asks ServiceCustomerDataManager to fetch that customer's changes before closing the screen.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.service.model.manager.ServiceCustomerDataManager;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class CustomerToSeaCallback
    extends ResultCallBack<Object> {

  final ServiceSeaCustomerDetailActivity activity;

  CustomerToSeaCallback(ServiceSeaCustomerDetailActivity activity) {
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
    // The id comes from the activity's customer field, so that field must be set by the time the
    // reply arrives.
    ServiceCustomerDataManager.getInstance()
        .fetchCustomerIncrement(this.activity.customer.getId().longValue());
    ToastUtils.showToast("客户转移公海成功");
    this.activity.finish();
  }
}
