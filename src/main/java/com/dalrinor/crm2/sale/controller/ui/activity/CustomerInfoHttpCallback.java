/*
 * Receives the customer-detail HTTP result. On success the customer inside the returned bean goes
 * to the activity's bindCustomer; on failure the error text is shown as a toast and the screen is
 * left unchanged.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.drp.model.bean.DRPCustomerDetailBean;
import com.dalrinor.foundation.utils.ToastUtils;

class CustomerInfoHttpCallback implements HttpInterface<DRPCustomerDetailBean> {
    final CustomerInfoDetailActivity activity;

    CustomerInfoHttpCallback(CustomerInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DRPCustomerDetailBean value) {
        activity.bindCustomer(value.getCustomer());
    }

    @Override
    public void onFail(String error) {
        ToastUtils.showToast(error);
    }
}
