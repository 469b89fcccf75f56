package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler that opens the activity's window. Because it extends DebouncingOnClickListener,
 * rapid repeat taps are ignored.
 */
class CRMCustomerWindowClick extends DebouncingOnClickListener {
    final CRMCustomerList4SelectActivity_ViewBinding binding;
    final CRMCustomerList4SelectActivity activity;

    CRMCustomerWindowClick(CRMCustomerList4SelectActivity_ViewBinding cRMCustomerList4SelectActivity_ViewBinding, CRMCustomerList4SelectActivity cRMCustomerList4SelectActivity) {
        this.binding = cRMCustomerList4SelectActivity_ViewBinding;
        this.activity = cRMCustomerList4SelectActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.showWindow();
    }
}
