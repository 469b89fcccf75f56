/*
 * Click handler that the view binding of CRMCustomerList4NormalActivity attaches to the
 * change-owner control; its debouncing base drops rapid repeat clicks so the action is not started
 * twice.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChangeOwnerClickListener extends DebouncingOnClickListener {
    final CRMCustomerList4NormalActivity_ViewBinding binding;
    final CRMCustomerList4NormalActivity target;

    ChangeOwnerClickListener(CRMCustomerList4NormalActivity_ViewBinding cRMCustomerList4NormalActivity_ViewBinding, CRMCustomerList4NormalActivity cRMCustomerList4NormalActivity) {
        this.binding = cRMCustomerList4NormalActivity_ViewBinding;
        this.target = cRMCustomerList4NormalActivity;
    }

    @Override
    public void doClick(View view) {
        // Any confirmation or request happens inside onChangeCustomerOwner; this listener only
        // forwards the click.
        this.target.onChangeCustomerOwner();
    }
}
