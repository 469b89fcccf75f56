/*
 * Single-choice handler for contact rows: a tap stores the contact's id as the owner's selectedId,
 * then redraws the whole list so the previous pick loses its mark and this one gains it.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.view.View;

import com.dalrinor.crm2.sale.model.vo.ContactModel;

class ContactSelectClickListener implements View.OnClickListener {
    final ContactSelectItemType owner;
    final ContactModel model;

    ContactSelectClickListener(ContactSelectItemType owner, ContactModel model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        owner.selectedId = model.id;
        owner.mMultiItemTypeAdapter.notifyDataSetChanged();
    }
}
