/*
 * Result callback for a contact-list load that passes the received list straight to the fragment's
 * showContacts; it overrides only onSuccess, so failures get ResultCallBack's own handling.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.crm2.sale.model.vo.ContactModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.List;

class CustomerContactsCallback extends ResultCallBack<List<ContactModel>> {
    final CustomerContactFragment fragment;

    CustomerContactsCallback(CustomerContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<ContactModel> contactModels) {
        fragment.showContacts(contactModels);
    }
}
