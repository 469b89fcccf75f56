/*
 * Debounced click handler from the sea list's view binding that opens the activity's window
 * through showWindow for each accepted click.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CustomerSeaShowWindowClickListener extends DebouncingOnClickListener {
    final CRMCustomerList4SeaActivity_ViewBinding binding;
    final CRMCustomerList4SeaActivity activity;

    CustomerSeaShowWindowClickListener(CRMCustomerList4SeaActivity_ViewBinding cRMCustomerList4SeaActivity_ViewBinding, CRMCustomerList4SeaActivity cRMCustomerList4SeaActivity) {
        this.binding = cRMCustomerList4SeaActivity_ViewBinding;
        this.activity = cRMCustomerList4SeaActivity;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is not passed on, so every view bound to this listener opens the same
        // window.
        this.activity.showWindow();
    }
}
