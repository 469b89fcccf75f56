/*
 * Converts a list of stored contact records into contact models, one per record in the same order,
 * and passes them to the contact fragment's refreshContacts.
 */
package com.dalrinor.drp.controller.ui.fragment;

import com.dalrinor.drp.model.db.bean.DBDRPContact;
import com.dalrinor.common.callback2.Callback2;

import java.util.ArrayList;
import java.util.List;

class CustomerContactCallback extends Callback2<List<DBDRPContact>> {
    final DRPCustomerDetailContactFragment fragment;

    CustomerContactCallback(DRPCustomerDetailContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(List<DBDRPContact> contacts) {
        List contactModels = new ArrayList<>();
        // A null list yields an empty model list, so refreshContacts still runs, with nothing in
        // it.
        if (contacts != null) {
            for (DBDRPContact contact : contacts)
                contactModels.add(contact.transformToContactModel());
        }
        fragment.refreshContacts(contactModels);
    }
}
