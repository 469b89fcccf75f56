/*
 * Debounced click handler, via its ButterKnife base class, that forwards each accepted tap to
 * OrderDetailActivity.onViewClicked without passing the clicked view.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderDetailClickListener2 extends DebouncingOnClickListener {
    final OrderDetailActivity_ViewBinding binding;
    final OrderDetailActivity activity;

    OrderDetailClickListener2(OrderDetailActivity_ViewBinding binding, OrderDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked();
    }
}
