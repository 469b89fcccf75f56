/*
 * Opens the sales detail screen that matches a customer's state once a lookup for the clicked list
 * item finishes, choosing among the recycle, white, open-sea and normal detail screens.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import app.log.AppLog;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.model.bean.CustomerListModel;
import com.dalrinor.foundation.utils.ToastUtils;

class CustomerDetailDispatchListener implements DMListener<CustomerListModel> {
    final CustomerItemClickListener2 clickListener;
    final CustomerListModel model;

    CustomerDetailDispatchListener(CustomerItemClickListener2 customerItemClickListener2, CustomerListModel customerListModel) {
        this.clickListener = customerItemClickListener2;
        this.model = customerListModel;
    }

    @Override
    public void onFinish(CustomerListModel customerListModel) {
        this.clickListener.activity.dismissLoading();
        AppLog.e(" customerListModel ->" + customerListModel);
        // Checks run in this order, so a model reporting more than one state goes to the first
        // matching screen; every branch passes the clicked item's id, not an id read from the
        // lookup result.
        if (customerListModel.inRecycle()) {
            RecycleCustomerDetailActivity.start(this.clickListener.activity.context, this.model.id);
        } else if (customerListModel.inWhite()) {
            WhiteCustomerDetailActivity.start(this.clickListener.activity.context, this.model.id);
        } else if (customerListModel.inOpenSea()) {
            SeaCustomerDetailActivity.start(this.clickListener.activity.context, this.model.id);
        } else {
            NormalCustomerDetailActivity.start(this.clickListener.activity.context, this.model.id);
        }
    }

    @Override
    public void onError(String msg) {
        // On error no screen opens, but the loading indicator is still dismissed.
        ToastUtils.showToast(msg);
        this.clickListener.activity.dismissLoading();
    }
}
