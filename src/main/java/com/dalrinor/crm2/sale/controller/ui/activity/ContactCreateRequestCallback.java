/*
 * Handles the reply to a BizChanceAddContactRequest: a failure hides loading and toasts the
 * message, while success toasts, then looks up the request's customer so
 * ContactCreateCustomerCallback2 can offer to save the contact locally.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceAddContactRequest;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class ContactCreateRequestCallback extends ResultCallBack<Object> {
    final ContactCreateActivity activity;
    /**
     * Kept so this callback can read customer_id and the follow-up callback can read name and
     * mobile.
     */
    final BizChanceAddContactRequest request;

    ContactCreateRequestCallback(ContactCreateActivity activity, BizChanceAddContactRequest request) {
        this.activity = activity;
        this.request = request;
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
        ToastUtils.showToast("联系人新建成功");
        CustomerDataManager.getInstance().getCustomer(request.customer_id, new ContactCreateCustomerCallback2(ContactCreateRequestCallback.this));
    }
}
