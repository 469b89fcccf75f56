/*
 * Final step after adding a contact: whatever the customer lookup returns, it calls
 * promptSaveToLocal with the customer's name, an empty string on failure or a null result, plus
 * the request's contact name and mobile.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class ContactCreateCustomerCallback2 extends ResultCallBack<DBCustomer> {
    final ContactCreateRequestCallback parent;

    ContactCreateCustomerCallback2(ContactCreateRequestCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onFail(String msg) {
        super.onFail(msg);
        parent.activity.promptSaveToLocal("", parent.request.name, parent.request.mobile);
    }

    @Override
    public void onSuccess(DBCustomer data) {
        parent.activity.promptSaveToLocal(data != null ? data.getName() : "", parent.request.name, parent.request.mobile);
    }
}
