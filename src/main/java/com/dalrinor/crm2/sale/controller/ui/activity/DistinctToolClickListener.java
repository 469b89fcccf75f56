/*
 * Debounced click handler: repeat taps in quick succession are filtered by the butterknife base
 * class, and each accepted click hands its view to the activity's onViewClicked.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DistinctToolClickListener extends DebouncingOnClickListener {
    final DistinctToolActivity_ViewBinding binding;
    final DistinctToolActivity activity;

    DistinctToolClickListener(DistinctToolActivity_ViewBinding binding, DistinctToolActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
