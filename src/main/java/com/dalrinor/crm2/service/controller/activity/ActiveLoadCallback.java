/*
 * Receives a loaded follow-up activity record for ServiceRecycleDataDetailActivity and turns it
 * into that screen's form values. A failure only shows its message.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.model.db.bean.DBSActive;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class ActiveLoadCallback
    extends ResultCallBack<DBSActive> {

  final ServiceRecycleDataDetailActivity activity;

  ActiveLoadCallback(ServiceRecycleDataDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFail(String err) {
    super.onFail(err);
    ToastUtils.showToast(err);
  }

  @Override
  public void onSuccess(DBSActive active) {
    // A null result leaves the screen untouched. Otherwise the map is stored on the activity
    // first, so fillRecycleValues and the fragment read the same map. The fragment is emptied
    // before the new defaults go in.
    if (active != null) {
      this.activity.fieldValues = active.toFormFieldModelMap();
      this.activity.fillRecycleValues(this.activity.fieldValues);
      this.activity.fragment.removeAllValues();
      this.activity.fragment.setupDefaultValues(this.activity.fieldValues);
    }
  }
}
