/*
 * Debounced click handler, so rapid repeat clicks are dropped, that forwards to the activity's
 * onFooterViewClicked. The view binding it holds is not used.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FooterClickListener extends DebouncingOnClickListener {
    final WhiteCustomerDetailActivity_ViewBinding binding;
    final WhiteCustomerDetailActivity activity;

    FooterClickListener(WhiteCustomerDetailActivity_ViewBinding binding, WhiteCustomerDetailActivity activity) {

        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onFooterViewClicked();
    }
}
