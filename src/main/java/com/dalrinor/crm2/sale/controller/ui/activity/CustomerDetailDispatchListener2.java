/*
 * Routes a customer to the right detail screen once its list model has loaded. The states are
 * checked in a fixed order: recycle bin, whitelist, open sea, and otherwise normal. The loading
 * indicator is dismissed and this activity finishes in every case, so it only dispatches.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import app.log.LogUtil2;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.model.bean.CustomerListModel;
import com.dalrinor.foundation.utils.ToastUtils;

class CustomerDetailDispatchListener2 implements DMListener<CustomerListModel> {

    final CustomerPermissionActivity activity;

    CustomerDetailDispatchListener2(CustomerPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(CustomerListModel customerListModel) {
        activity.nativePlugin.dismissLoading();
        LogUtil2.logWarning(" customerListModel ->" + customerListModel);
        // The checks run in order, so a customer that reports more than one state opens the first
        // match.
        if (customerListModel.inRecycle()) {
            RecycleCustomerDetailActivity.start(activity.context, activity.customerId);
        } else if (customerListModel.inWhite()) {
            WhiteCustomerDetailActivity.start(activity.context, activity.customerId);
        } else if (customerListModel.inOpenSea()) {
            SeaCustomerDetailActivity.start(activity.context, activity.customerId);
        } else {
            NormalCustomerDetailActivity.start(activity.context, activity.customerId);
        }
        activity.finish();

    }

    @Override
    public void onError(String s) {
        // On error the toast explains the failure, and the activity closes without opening any
        // detail screen.
        ToastUtils.showToast(s);
        activity.nativePlugin.dismissLoading();
        activity.finish();

    }
}
