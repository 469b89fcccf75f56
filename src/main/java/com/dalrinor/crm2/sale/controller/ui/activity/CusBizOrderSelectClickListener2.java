/*
 * Debounced click handler that forwards a tap to CusBizOrderSelectActivity.onViewClicked;
 * ButterKnife's DebouncingOnClickListener drops repeated clicks that arrive too close together
 * before doClick runs.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CusBizOrderSelectClickListener2 extends DebouncingOnClickListener {
    final CusBizOrderSelectActivity_ViewBinding binding;
    final CusBizOrderSelectActivity activity;

    CusBizOrderSelectClickListener2(CusBizOrderSelectActivity_ViewBinding binding, CusBizOrderSelectActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is not passed on, so the activity cannot tell which bound view fired.
        activity.onViewClicked();
    }
}
