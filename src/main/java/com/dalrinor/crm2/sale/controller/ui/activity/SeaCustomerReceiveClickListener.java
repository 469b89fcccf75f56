/*
 * Forwards a debounced click on the sea customer receive row to the detail activity's
 * onRlSeaCustomerReceiveClicked. Rapid repeat clicks are dropped by the base class.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

 class SeaCustomerReceiveClickListener extends DebouncingOnClickListener {
    final SeaCustomerDetailActivity_ViewBinding binding;
    final SeaCustomerDetailActivity activity;

    SeaCustomerReceiveClickListener(SeaCustomerDetailActivity_ViewBinding binding, SeaCustomerDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onRlSeaCustomerReceiveClicked();
    }
}
