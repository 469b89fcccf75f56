/*
 * Debounced click handler: butterknife's DebouncingOnClickListener filters rapid repeat taps and
 * then calls doClick, which passes the clicked view to the activity's onViewClicked.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DistinctToolAltClickListener extends DebouncingOnClickListener {
    final DistinctToolActivity_ViewBinding binding;
    final DistinctToolActivity activity;

    DistinctToolAltClickListener(DistinctToolActivity_ViewBinding binding, DistinctToolActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
