/*
 * Opens the service-side detail screen that matches a customer's state once a lookup for the
 * clicked list item finishes, mirroring the sales dispatch but targeting the service detail
 * activities. The loading indicator is dismissed on both outcomes, and an error only shows a
 * toast.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import app.log.AppLog;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.model.bean.CustomerListModel;
import com.dalrinor.crm2.service.controller.activity.ServiceNormalCustomerDetailActivity;
import com.dalrinor.crm2.service.controller.activity.ServiceRecycleCustomerDetailActivity;
import com.dalrinor.crm2.service.controller.activity.ServiceSeaCustomerDetailActivity;
import com.dalrinor.crm2.service.controller.activity.ServiceWhiteCustomerDetailActivity;
import com.dalrinor.foundation.utils.ToastUtils;

class ServiceCustomerDispatchListener implements DMListener<CustomerListModel> {
    final CustomerItemClickListener2 clickListener;
    final CustomerListModel model;

    ServiceCustomerDispatchListener(CustomerItemClickListener2 customerItemClickListener2, CustomerListModel customerListModel) {
        this.clickListener = customerItemClickListener2;
        this.model = customerListModel;
    }

    @Override
    public void onFinish(CustomerListModel customerListModel) {
        this.clickListener.activity.dismissLoading();
        AppLog.e(" customerListModel ->" + customerListModel);
        // States are tested as recycle, then white, then open sea, with normal as the fallback, so
        // a model in several states opens the first match; the id always comes from the clicked
        // item held in model rather than from the lookup result, and the normal screen is started
        // through start3 instead of start.
        if (customerListModel.inRecycle()) {
            ServiceRecycleCustomerDetailActivity.start(this.clickListener.activity.context, this.model.id);
        } else if (customerListModel.inWhite()) {
            ServiceWhiteCustomerDetailActivity.start(this.clickListener.activity.context, this.model.id);
        } else if (customerListModel.inOpenSea()) {
            ServiceSeaCustomerDetailActivity.start(this.clickListener.activity.context, this.model.id);
        } else {
            ServiceNormalCustomerDetailActivity.start3(this.clickListener.activity.context, this.model.id);
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showToast(msg);
        this.clickListener.activity.dismissLoading();
    }
}
