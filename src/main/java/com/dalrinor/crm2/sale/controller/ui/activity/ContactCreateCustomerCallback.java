/*
 * Looks up a customer after a contact is created. Whether the lookup succeeds or fails, it prompts
 * to save the new contact locally with the request's name and mobile.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

 class ContactCreateCustomerCallback extends ResultCallBack<DBCustomer> {

     final ContactCreateSuccessCallback nodeHolder;

     ContactCreateCustomerCallback(ContactCreateSuccessCallback nodeHolder) {
         this.nodeHolder = nodeHolder;
     }

     @Override
    public void onFail(String error) {
        super.onFail(error);
        // A failed lookup passes an empty customer name, the same as a null customer on success.
        nodeHolder.activity.promptSaveToLocal("", nodeHolder.request.name, nodeHolder.request.mobile);
    }

     @Override
    public void onSuccess(DBCustomer customer) {
        nodeHolder.activity.promptSaveToLocal((customer == null ? "" : customer.getName()), nodeHolder.request.name, nodeHolder.request.mobile);
    }
}
