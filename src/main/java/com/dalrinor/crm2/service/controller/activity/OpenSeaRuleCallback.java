/*
 * Stores the open sea rule fetched for ServiceSeaCustomerDetailActivity and tells the user when
 * none came back. A failed fetch shows the error and leaves the stored rule as it was.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.model.db.bean.DBRuleOpenSea;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class OpenSeaRuleCallback
    extends ResultCallBack<DBRuleOpenSea> {

  final ServiceSeaCustomerDetailActivity activity;

  OpenSeaRuleCallback(ServiceSeaCustomerDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(DBRuleOpenSea rule) {
    // A null rule is still assigned after the toast, clearing any rule held before.
    if (rule == null) {
      ToastUtils.showToastRes(R.string.not_get_open_sea_rule);
    }
    this.activity.openSeaRule = rule;
  }

  @Override
  public void onFail(String error) {
    super.onFail(error);
    ToastUtils.showToast(error);
  }
}
