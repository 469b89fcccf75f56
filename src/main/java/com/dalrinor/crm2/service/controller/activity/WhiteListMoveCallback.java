/*
 * Ends a request to move a customer into the white list from ServiceSeaCustomerDetailActivity.
 * Loading is hidden on both paths; success shows a string resource toast and closes the screen,
 * and failure shows the error.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class WhiteListMoveCallback
    extends ResultCallBack {

  final ServiceSeaCustomerDetailActivity activity;

  WhiteListMoveCallback(ServiceSeaCustomerDetailActivity activity) {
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
    ToastUtils.showToastRes(R.string.text_customer_move_in_white_list_success);
    this.activity.finish();
  }
}
