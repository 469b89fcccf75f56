/*
 * Starts the group list load for ServiceGroupListActivity once an earlier database step reports
 * done. It hands itself to CustomerGroupLoadCallback, which reaches the activity through this
 * listener's field.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.service.model.manager.ServiceGroupDataManager;

class GroupLoadListener
    implements DMListener<Boolean> {

  final ServiceGroupListActivity activity;

  GroupLoadListener(ServiceGroupListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFinish(Boolean fallbackFromDb) {
    ServiceGroupDataManager.getInstance()
        .loadAllCustomerGroupFromDB(new CustomerGroupLoadCallback(this));
  }

  @Override
  public void onError(String error) {
    DatabaseCallbackUtils.notifyError(this, error);
  }
}
