/*
 * Debounced click handler for the fee list that calls the activity's toolbar_title. It keeps the
 * view binding and ignores the clicked view.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeeListClickListener extends DebouncingOnClickListener {
    final FeeListActivity_ViewBinding binding;
    final FeeListActivity activity;

    FeeListClickListener(FeeListActivity_ViewBinding binding, FeeListActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.toolbar_title();
    }
}
