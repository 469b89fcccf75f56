/*
 * Handles the save of a customer's group relations. Success does not end the flow but chains a
 * refetch of that customer, handing over to CustomerGroupSetCallback; failure hides the loading
 * indicator and shows the error.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.service.model.manager.ServiceCustomerDataManager;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class GroupRelationSaveCallback
    extends ResultCallBack {

  final ServiceGroupRelationControlActivity activity;

  GroupRelationSaveCallback(ServiceGroupRelationControlActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFail(String err) {
    super.onFail(err);
    this.activity.dismissLoading();
    ToastUtils.showToast(err);
  }

  @Override
  public void onSuccess(Object obj) {
    // The loading indicator stays up during this refetch. CustomerGroupSetCallback reaches the
    // activity through this object's field.
    ServiceCustomerDataManager.getInstance()
        .fetchCustomerIncrement(
            this.activity.customerId, new CustomerGroupSetCallback(this), true);
  }
}
