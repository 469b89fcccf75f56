/*
 * Second step of loading a contact's details: it receives the customer fetched by
 * ContactDetailLoadCallback and binds the contact already stored on the activity together with
 * that customer's name.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class ContactDetailCustomerCallback extends ResultCallBack<DBCustomer> {
    final ContactDetailLoadCallback owner;

    ContactDetailCustomerCallback(ContactDetailLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onFail(String s) {
        super.onFail(s);
        owner.activity.dismissLoading();
    }

    @Override
    public void onSuccess(DBCustomer customer) {
        // A null customer leaves the view as the first step bound it. Success does not touch
        // loading, because the first step already hid it.
        if (customer != null) {
            owner.activity.bindContactWithCustomer(owner.activity.contact, customer.getName());
        }
    }
}
