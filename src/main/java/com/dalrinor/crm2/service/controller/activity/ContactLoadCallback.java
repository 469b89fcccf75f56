/*
 * Fills ServiceRecycleDataDetailActivity from a loaded contact in the same steps
 * ActiveLoadCallback uses for an activity record. The contact becomes a form field map that the
 * activity and its fragment both use.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.model.db.bean.DBSContact;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class ContactLoadCallback
    extends ResultCallBack<DBSContact> {

  final ServiceRecycleDataDetailActivity activity;

  ContactLoadCallback(ServiceRecycleDataDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(DBSContact contact) {
    // With a null contact nothing changes. removeAllValues runs before setupDefaultValues, so the
    // fragment starts empty when the new map is applied.
    if (contact != null) {
      this.activity.fieldValues = contact.toFormFieldModelMap();
      this.activity.fillRecycleValues(this.activity.fieldValues);
      this.activity.fragment.removeAllValues();
      this.activity.fragment.setupDefaultValues(this.activity.fieldValues);
    }
  }

  @Override
  public void onFail(String err) {
    super.onFail(err);
    ToastUtils.showToast(err);
  }
}
