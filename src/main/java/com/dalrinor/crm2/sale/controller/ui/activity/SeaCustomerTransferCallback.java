/*
 * Handles the result of moving a customer to the open sea. A failure hides loading and toasts the
 * message. Success hides loading, has the customer data manager refresh that customer by id, shows
 * a toast and finishes the screen.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class SeaCustomerTransferCallback extends ResultCallBack<Object> {

    final SeaCustomerDetailActivity activity ;

    SeaCustomerTransferCallback(SeaCustomerDetailActivity activity) {
        this.activity = activity ;
    }

    @Override public void onFail(String message) {
        activity.dismissLoading();
        ToastUtils.showToast(message); }

    @Override public void onSuccess(Object object) {
        activity.dismissLoading();
        CustomerDataManager.getInstance().refreshCustomerDefault(activity.customer.getId());
        ToastUtils.showToast("客户转移公海成功");
        activity.finish();
    }
}
