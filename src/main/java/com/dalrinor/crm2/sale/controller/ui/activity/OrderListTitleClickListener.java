/*
 * Debounced handler from the view binding that calls OrderListActivity.toolbar_title on each title
 * click it passes on, ignoring which view was clicked.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderListTitleClickListener extends DebouncingOnClickListener {
    final OrderListActivity_ViewBinding binding;
    final OrderListActivity activity;

    OrderListTitleClickListener(OrderListActivity_ViewBinding binding, OrderListActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.toolbar_title();
    }
}
