/*
 * Completes an order refund delete for OrderRefundDetailActivity. Either result hides loading; a
 * failure toasts the error and keeps the screen, while success toasts a confirmation and finishes
 * the activity.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class OrderRefundDeleteCallback extends ResultCallBack {

  final OrderRefundDetailActivity activity;

  OrderRefundDeleteCallback(OrderRefundDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFail(String error) {
    super.onFail(error);
    this.activity.dismissLoading();
    ToastUtils.showToast(error);
  }

  @Override
  public void onSuccess(Object data) {
    this.activity.dismissLoading();
    ToastUtils.showToast("订单退款删除成功");
    this.activity.finish();
  }
}
