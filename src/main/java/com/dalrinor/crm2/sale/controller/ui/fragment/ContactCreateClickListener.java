/*
 * Click handler that opens contact creation in local-create mode with no prefilled data, passing
 * the fragment in the slot where EditContactClickListener passes the callback that receives the
 * saved contact.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;

import com.dalrinor.crm2.sale.controller.ui.activity.ContactCreateActivity;

class ContactCreateClickListener implements View.OnClickListener {
    final CustomerCreateFragment fragment;

    ContactCreateClickListener(CustomerCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ContactCreateActivity.startCreateWithDefaults(
                fragment.getContext(),
                ContactCreateActivity.CreateType.LOCAL_CREATE,
                null,
                fragment
        );
    }
}
