/*
 * Header click handler for the customer contact list that opens contact creation in normal-create
 * mode for the fragment's customerId, reading the fragment's context and customerId fields at
 * click time, not at construction.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;

import com.dalrinor.crm2.sale.controller.type.CustomerDetailHeadType;
import com.dalrinor.crm2.sale.controller.ui.activity.ContactCreateActivity;

class ContactHeaderClickListener implements CustomerDetailHeadType.OnClickHeaderListener {
    final CustomerContactFragment fragment;

    ContactHeaderClickListener(CustomerContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClickHead(View view) {
        ContactCreateActivity.startCreate(
            fragment.context,
            ContactCreateActivity.CreateType.NORMAL_CREATE,
            fragment.customerId
        );
    }
}
