/*
 * Debounced click handler bound to the delete control of CRMCustomerList4NormalActivity; its base
 * class drops rapid repeat clicks.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DeleteCustomerClickListener extends DebouncingOnClickListener {
    final CRMCustomerList4NormalActivity_ViewBinding binding;
    final CRMCustomerList4NormalActivity target;

    DeleteCustomerClickListener(CRMCustomerList4NormalActivity_ViewBinding cRMCustomerList4NormalActivity_ViewBinding, CRMCustomerList4NormalActivity cRMCustomerList4NormalActivity) {
        this.binding = cRMCustomerList4NormalActivity_ViewBinding;
        this.target = cRMCustomerList4NormalActivity;
    }

    @Override
    public void doClick(View view) {
        // Any confirmation or request happens inside onDeleteCustomer; this listener only forwards
        // the click.
        this.target.onDeleteCustomer();
    }
}
