/*
 * Handles the outcome of deleting a customer from the customer detail screen. Both outcomes
 * dismiss the loading indicator. Success shows a fixed toast and finishes the activity. Failure
 * calls the base onFail first and then toasts the message.
 */
package com.dalrinor.drp.controller.ui.activity.customer;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class CustomerDeleteCallback extends ResultCallBack {

    final DRPCustomerDetailActivity activity;

    CustomerDeleteCallback(DRPCustomerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String message) {
        super.onFail(message);
        activity.dismissLoading();
        ToastUtils.showToast(message);
    }

    @Override
    public void onSuccess(Object data) {
        activity.dismissLoading();
        ToastUtils.showToast("删除成功");
        activity.finish();
    }

}
