/*
 * Removes one contact row from the customer-create form, taking out both the view and the entry at
 * the same index in fragment.contacts.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;

import com.dalrinor.crm2.sale.form.itemview.FormCustomerCreateFootView;

class RemoveContactClickListener implements View.OnClickListener {
    final CustomerCreateFragment fragment;
    final FormCustomerCreateFootView footView;
    final View contactView;

    RemoveContactClickListener(CustomerCreateFragment fragment, FormCustomerCreateFootView footView, View contactView) {
        this.fragment = fragment;
        this.footView = footView;
        this.contactView = contactView;
    }

    @Override
    public void onClick(View view) {
        // Read before removeView, as indexOfChild returns -1 once the view is no longer a child.
        int index = footView.layoutMultiContact.indexOfChild(contactView);
        footView.layoutMultiContact.removeView(contactView);
        fragment.contacts.remove(index);
    }
}
