/*
 * Debounced click handler, so rapid repeat clicks are dropped, that forwards to the activity's
 * onHeadArrowViewClicked. The view binding it holds is not used.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HeadArrowClickListener extends DebouncingOnClickListener {
    final WhiteCustomerDetailActivity_ViewBinding binding;
    final WhiteCustomerDetailActivity activity;

    HeadArrowClickListener(WhiteCustomerDetailActivity_ViewBinding binding, WhiteCustomerDetailActivity activity) {

        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onHeadArrowViewClicked();
    }
}
