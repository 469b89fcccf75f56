/*
 * Debounced click handler: the butterknife base class drops taps that come too quickly, and each
 * click it lets through sends its view to the activity's onViewClicked.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DistinctToolThirdClickListener extends DebouncingOnClickListener {
    final DistinctToolActivity_ViewBinding binding;
    final DistinctToolActivity activity;

    DistinctToolThirdClickListener(DistinctToolActivity_ViewBinding binding, DistinctToolActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
