/*
 * Reports the result of a setting change made from the contact detail screen; on success it asks
 * ServiceCustomerDataManager for an incremental refresh of the contact's customer.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.service.model.manager.ServiceCustomerDataManager;
import com.dalrinor.foundation.utils.ToastUtils;

class ServiceContactSetCallback extends ResultCallBack<Object> {

    final ServiceContactDetailActivity activity;

    ServiceContactSetCallback(ServiceContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String errorMessage) {
        activity.dismissLoading();
        super.onFail(errorMessage);
        ToastUtils.showToast(errorMessage);
    }

    @Override
    public void onSuccess(Object o) {
        activity.dismissLoading();
        ToastUtils.showToast("设置成功");
        // Reads customer_id from activity.contact, so this relies on an earlier load having set
        // the contact.
        ServiceCustomerDataManager.getInstance().fetchCustomerIncrement(activity.contact.getCustomer_id(), false);
    }
}
