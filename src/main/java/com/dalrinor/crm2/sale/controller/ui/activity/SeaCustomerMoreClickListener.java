/*
 * Debounced click handler, which ignores rapid repeat taps, forwarding taps on the more control to
 * the activity's onRlSeaCustomerMoreClicked.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SeaCustomerMoreClickListener extends DebouncingOnClickListener {
    final SeaCustomerDetailActivity_ViewBinding binding;
    final SeaCustomerDetailActivity target;

    SeaCustomerMoreClickListener(SeaCustomerDetailActivity_ViewBinding binding, SeaCustomerDetailActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.onRlSeaCustomerMoreClicked();
    }
}
