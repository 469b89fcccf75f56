/*
 * Fills ServiceGroupRelationControlActivity with the fetched customer groups, marking those
 * already selected. On failure it hides the loading indicator and shows the error.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.model.vo.CustomerGroupModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.List;

class GroupRelationCallback
    extends ResultCallBack<List<CustomerGroupModel>> {

  final ServiceGroupRelationControlActivity activity;

  GroupRelationCallback(ServiceGroupRelationControlActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFail(String err) {
    // A failure leaves the adapter's rows and selection as they were.
    super.onFail(err);
    this.activity.dismissLoading();
    ToastUtils.showToast(err);
  }

  @Override
  public void onSuccess(List<CustomerGroupModel> models) {
    this.activity.dismissLoading();
    // The selected ids reach the adapter before setItems supplies the rows.
    this.activity.groupSelectAdapter.setSelection(this.activity.selectedGroupIds);
    this.activity.setItems(models);
  }
}
