/*
 * Loads the customer being edited into ServiceSeaCustomerEditActivity by keeping the record on the
 * activity and turning it into form data for the edit fragment.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class CustomerEditLoadCallback
    extends ResultCallBack<DBCustomer> {

  final ServiceSeaCustomerEditActivity activity;

  CustomerEditLoadCallback(ServiceSeaCustomerEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFail(String err) {
    super.onFail(err);
    ToastUtils.showToast(err);
  }

  @Override
  public void onSuccess(DBCustomer customer) {
    // The customer is stored even when null, replacing any earlier one. formData and the fragment
    // defaults change only for a non-null customer.
    this.activity.customer = customer;
    if (this.activity.customer != null) {
      this.activity.formData = this.activity.customer.toFormFieldModelMap();
      this.activity.editFragment.setupDefaultValues(this.activity.formData);
    }
  }
}
