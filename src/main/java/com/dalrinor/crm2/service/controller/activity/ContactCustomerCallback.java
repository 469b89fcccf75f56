/*
 * Second step after a contact is created. Whether the customer lookup succeeds or fails, it ends
 * in the activity's promptSaveToLocal with the request's name and mobile.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

/*package*/ class ContactCustomerCallback extends ResultCallBack<DBCustomer> {

    final ContactCreateCallback outerCallback;

    ContactCustomerCallback(ContactCreateCallback outerCallback) {
        this.outerCallback = outerCallback;
    }

    @Override
    public void onFail(String s) {
        super.onFail(s);
        // A failed lookup still prompts, with an empty customer name, matching the null-customer
        // case in onSuccess.
        outerCallback.outerActivity.promptSaveToLocal("", outerCallback.request.name, outerCallback.request.mobile);
    }

    @Override
    public void onSuccess(DBCustomer dbCustomer) {
        outerCallback.outerActivity.promptSaveToLocal(dbCustomer == null ? "" : dbCustomer.getName(),
                outerCallback.request.name, outerCallback.request.mobile);
    }
}
