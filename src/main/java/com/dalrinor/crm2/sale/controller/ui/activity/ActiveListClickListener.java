/*
 * Click handler, debounced by its ButterKnife base class, that forwards each accepted tap to
 * ActiveListActivity.onViewClicked.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ActiveListClickListener extends DebouncingOnClickListener {
    final ActiveListActivity_ViewBinding binding;
    final ActiveListActivity activity;

    ActiveListClickListener(ActiveListActivity_ViewBinding binding, ActiveListActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is not passed on; the activity decides what the tap does.
        activity.onViewClicked();
    }
}
