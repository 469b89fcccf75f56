/*
 * Handles the server reply to a contact-creation request for the contact-create screen. The
 * loading indicator is dismissed on both paths. On success the values for the local-save prompt
 * come from the original request, because the reply object is ignored.
 */
package com.dalrinor.drp.controller.ui.activity.customer;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.crm2.sale.model.request.ContactCreateRequest;
import com.dalrinor.foundation.utils.ToastUtils;

class ContactCreateCallback extends Callback2<Object> {

    final DRPContactCreateActivity activity;
    final ContactCreateRequest request;

    ContactCreateCallback(DRPContactCreateActivity activity, ContactCreateRequest request) {
        this.activity = activity;
        this.request = request;
    }


    @Override
    public void onResult(Object result) {
        activity.dismissLoading();
        ToastUtils.showToast("联系人新建成功");
        // The name and mobile are read from the request this callback was built with, so they
        // always match what was sent.
        activity.promptSaveToLocal(activity.customerName, request.name, request.mobile);
    }

    @Override
    public void onMessage(String msg) {
        activity.dismissLoading();
        ToastUtils.showToast(msg);
    }
}
