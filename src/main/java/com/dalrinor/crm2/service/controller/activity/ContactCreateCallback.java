/*
 * Handles the result of creating a contact and chains a customer lookup. On success it hides
 * loading, toasts, and fetches the customer named in the request, and ContactCustomerCallback
 * turns the reply into a save-to-local prompt.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.model.request.ContactCreateRequest;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.service.model.manager.ServiceCustomerDataManager;
import com.dalrinor.foundation.utils.ToastUtils;

/*package*/ class ContactCreateCallback extends ResultCallBack<Object> {

    final ServiceContactCreateActivity outerActivity;
    /**
     * Held so the chained lookup can still reach customer_id, name and mobile after the create
     * call returns.
     */
    final ContactCreateRequest request;

    ContactCreateCallback(ServiceContactCreateActivity outerActivity, ContactCreateRequest request) {
        this.outerActivity = outerActivity;
        this.request = request;
    }

    @Override
    public void onFail(String s) {
        outerActivity.dismissLoading();
        ToastUtils.showToast(s);
    }

    @Override
    public void onSuccess(Object o) {
        outerActivity.dismissLoading();
        ToastUtils.showToast("联系人新建成功");
        ServiceCustomerDataManager.getInstance().getCustomer(request.customer_id, new ContactCustomerCallback(this));
    }
}
