/*
 * Routes a click to CRMContactWithCustomerView.onViewClicked with the clicked View, so that method
 * can tell which control fired. The debouncing base class ignores rapid repeat taps.
 */
package com.dalrinor.crm2.sale.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CRMContactWithCustomerClickListener extends DebouncingOnClickListener {
    final CRMContactWithCustomerView_ViewBinding binding;
    final CRMContactWithCustomerView view;

    CRMContactWithCustomerClickListener(CRMContactWithCustomerView_ViewBinding binding, CRMContactWithCustomerView view) {
        this.binding = binding;
        this.view = view;
    }

    @Override
    public void doClick(View v) {
        this.view.onViewClicked(v);
    }
}
