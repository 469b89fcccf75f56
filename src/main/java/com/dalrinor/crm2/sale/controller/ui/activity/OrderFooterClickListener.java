/*
 * Debounced click handler that passes the tapped footer view to the order detail activity's
 * onFooterViewClicked.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderFooterClickListener extends DebouncingOnClickListener {

    final OrderDetailActivity_ViewBinding binding;

    final OrderDetailActivity activity;

    OrderFooterClickListener(OrderDetailActivity_ViewBinding binding, OrderDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onFooterViewClicked(view);
    }
}
