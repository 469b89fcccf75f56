/*
 * Receives customer detail data over HTTP and hands it to the detail screen for rendering. A
 * failure message is shown through DrpUtils with the activity as context. Neither path touches a
 * loading indicator.
 */
package com.dalrinor.drp.controller.ui.activity.customer;

import com.dalrinor.common.callback2.DrpUtils;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.drp.model.bean.DRPCustomerDetailBean;

class CustomerDetailCallback implements HttpInterface<DRPCustomerDetailBean> {

    final DRPCustomerDetailActivity activity;

    CustomerDetailCallback(DRPCustomerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DRPCustomerDetailBean data) {
        activity.renderDetail(data);
    }

    @Override
    public void onFail(String message) {
        DrpUtils.showToast(activity, message);
    }
}
