/*
 * Routes a customer to the service-module detail screen for its state once its list model has
 * loaded. The states are checked in order: recycle bin, whitelist, open sea, and otherwise normal,
 * which opens through start3. The loading indicator is dismissed and this activity finishes in
 * every case.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.model.bean.CustomerListModel;
import com.dalrinor.crm2.service.controller.activity.ServiceNormalCustomerDetailActivity;
import com.dalrinor.crm2.service.controller.activity.ServiceRecycleCustomerDetailActivity;
import com.dalrinor.crm2.service.controller.activity.ServiceSeaCustomerDetailActivity;
import com.dalrinor.crm2.service.controller.activity.ServiceWhiteCustomerDetailActivity;
import com.dalrinor.foundation.utils.ToastUtils;

class ServiceCustomerPermissionListener implements DMListener<CustomerListModel> {

    final CustomerPermissionActivity activity;

    ServiceCustomerPermissionListener(CustomerPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(CustomerListModel customerListModel) {
        activity.nativePlugin.dismissLoading();
        // The checks run in order, so the first matching state decides the screen.
        if (customerListModel.inRecycle()) {
            ServiceRecycleCustomerDetailActivity.start(activity.context, activity.customerId);
        } else if (customerListModel.inWhite()) {
            ServiceWhiteCustomerDetailActivity.start(activity.context, activity.customerId);
        } else if (customerListModel.inOpenSea()) {
            ServiceSeaCustomerDetailActivity.start(activity.context, activity.customerId);
        } else {
            ServiceNormalCustomerDetailActivity.start3(activity.context, activity.customerId);
        }
        activity.finish();

    }

    @Override
    public void onError(String s) {
        // On error only the toast is shown, and the activity closes without opening a detail
        // screen.
        ToastUtils.showToast(s);
        activity.nativePlugin.dismissLoading();
        activity.finish();

    }
}
