/*
 * Edits one contact row in the customer-create form: it reopens contact creation prefilled from
 * that contact and, on save, puts the new model in the same slot of fragment.contacts and redraws
 * the rows.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;

import com.dalrinor.crm2.sale.controller.ui.activity.ContactCreateActivity;
import com.dalrinor.crm2.sale.form.itemview.FormCustomerCreateFootView;
import com.dalrinor.crm2.sale.model.request.dto.ContactDataModel;

import java.util.HashMap;

class EditContactClickListener implements View.OnClickListener {
    final CustomerCreateFragment fragment;
    final FormCustomerCreateFootView footView;
    final View contactView;

    EditContactClickListener(CustomerCreateFragment fragment, FormCustomerCreateFootView footView, View contactView) {
        this.fragment = fragment;
        this.footView = footView;
        this.contactView = contactView;
    }

    @Override
    public void onClick(View view) {
        // The row's position among the container's children indexes fragment.contacts, so both
        // must keep the same order.
        int index = footView.layoutMultiContact.indexOfChild(contactView);
        ContactDataModel dataModel = fragment.contacts.get(index);
        HashMap oldData = dataModel.toFormFieldModelMap();
        ContactCreateActivity.startCreateWithDefaults(
                fragment.getContext(),
                ContactCreateActivity.CreateType.LOCAL_CREATE,
                oldData,
                model -> {
                    // Remove then add at one index replaces in place, e.g. editing the second of
                    // three contacts leaves it second.
                    fragment.contacts.remove(index);
                    fragment.contacts.add(index, model);
                    fragment.renderContacts(fragment.footView);
                }
        );
    }
}
