/*
 * Handles the result of loading a follow active for RecycleDataDetailActivity. Both outcomes hide
 * the loading indicator, and a failure is toasted. A non-null active becomes the activity's field
 * map, gets the recycle metadata added, and replaces the form fragment's old values.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.db.bean.DBActive;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class ActiveLoadCallback extends ResultCallBack<DBActive> {

  final RecycleDataDetailActivity activity;

  ActiveLoadCallback(RecycleDataDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFail(String error) {
    super.onFail(error);
    this.activity.dismissLoading();
    ToastUtils.showToast(error);
  }

  @Override
  public void onSuccess(DBActive active) {
    this.activity.dismissLoading();
    if (active != null) {
      this.activity.fieldValues = active.toFormFieldModelMap();
      this.activity.fillRecycleValues(this.activity.fieldValues);
      this.activity.fragment.removeAllValues();
      this.activity.fragment.setupDefaultValues(this.activity.fieldValues);
    }
  }
}
