/*
 * A ButterKnife debounced click handler built with the detail screen's view binding and its
 * activity. Each click that gets past the debounce is passed to the activity's iv_crm2_head_arrow
 * method.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ArrowClickAction extends DebouncingOnClickListener {
    final NormalCustomerDetailActivity_ViewBinding binding;
    final NormalCustomerDetailActivity activity;

    ArrowClickAction(NormalCustomerDetailActivity_ViewBinding normalCustomerDetailActivity_ViewBinding, NormalCustomerDetailActivity normalCustomerDetailActivity) {
        this.binding = normalCustomerDetailActivity_ViewBinding;
        this.activity = normalCustomerDetailActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.iv_crm2_head_arrow();
    }
}
