/*
 * Debounced click handler that CRMCustomerList4NormalActivity's view binding attaches to the
 * control that opens its window; it calls showWindow on the target, and its base class drops rapid
 * repeat clicks.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShowWindowClickListener extends DebouncingOnClickListener {
    final CRMCustomerList4NormalActivity_ViewBinding binding;
    final CRMCustomerList4NormalActivity target;

    ShowWindowClickListener(CRMCustomerList4NormalActivity_ViewBinding cRMCustomerList4NormalActivity_ViewBinding, CRMCustomerList4NormalActivity cRMCustomerList4NormalActivity) {
        this.binding = cRMCustomerList4NormalActivity_ViewBinding;
        this.target = cRMCustomerList4NormalActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.showWindow();
    }
}
