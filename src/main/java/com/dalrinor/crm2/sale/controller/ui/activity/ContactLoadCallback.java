/*
 * Stores a loaded contact on the edit screen and then fills the screen from it. Failures are left
 * to the base callback.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.db.bean.DBContact;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class ContactLoadCallback extends ResultCallBack<DBContact> {

    final ContactEditActivity activity;

    ContactLoadCallback(ContactEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DBContact contact) {
        // Assigned before binding, so the field and the shown data come from the same object.
        activity.contact = contact;
        activity.bindContact(activity.contact);
    }
}
