/*
 * Opens the customer list's window through showWindow when the bound view is clicked. The
 * debouncing base class drops rapid repeat clicks.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

 class CustomerListShowWindowClickListener extends DebouncingOnClickListener {
    final CRMCustomerList4NormalActivity activity;

    CustomerListShowWindowClickListener(CRMCustomerList4NormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.showWindow();
    }
}
