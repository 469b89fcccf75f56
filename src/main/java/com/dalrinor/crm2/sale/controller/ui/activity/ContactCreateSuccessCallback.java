/*
 * Handles the reply to a ContactCreateRequest: a failure hides loading and shows the message, and
 * success shows a toast and fetches the request's customer, passing this callback to
 * ContactCreateCustomerCallback.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.model.request.ContactCreateRequest;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class ContactCreateSuccessCallback extends ResultCallBack<Object> {
    final ContactCreateActivity activity;
    final ContactCreateRequest request;

    ContactCreateSuccessCallback(ContactCreateActivity activity, ContactCreateRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onFail(String message) {
        activity.dismissLoading();
        ToastUtils.showToast(message);
    }

    @Override
    public void onSuccess(Object data) {
        activity.dismissLoading();
        ToastUtils.showToast("联系人新建成功");
        // Loading is dismissed before this lookup starts, so no indicator shows while it runs.
        CustomerDataManager.getInstance().getCustomer(request.customer_id, new ContactCreateCustomerCallback(this));
    }
}
