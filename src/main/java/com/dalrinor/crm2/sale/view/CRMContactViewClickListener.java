/*
 * Forwards clicks from a view bound on CRMContactWithCustomerView to that view's onViewClicked
 * handler. The DebouncingOnClickListener base calls doClick and ignores rapid repeat taps.
 */
package com.dalrinor.crm2.sale.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CRMContactViewClickListener extends DebouncingOnClickListener {
    final CRMContactWithCustomerView_ViewBinding binding;
    final CRMContactWithCustomerView view;

    CRMContactViewClickListener(CRMContactWithCustomerView_ViewBinding binding, CRMContactWithCustomerView view) {
        this.binding = binding;
        this.view = view;
    }

    @Override
    public void doClick(View v) {
        this.view.onViewClicked(v);
    }
}
