/*
 * Debounced tap handler that passes the clicked view on to the select activity's onViewClicked for
 * each accepted click.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CusBizOrderSelectTapListener extends DebouncingOnClickListener {
    final CusBizOrderSelectActivity_ViewBinding binding;
    final CusBizOrderSelectActivity activity;

    CusBizOrderSelectTapListener(CusBizOrderSelectActivity_ViewBinding cusBizOrderSelectActivity_ViewBinding, CusBizOrderSelectActivity cusBizOrderSelectActivity) {
        this.binding = cusBizOrderSelectActivity_ViewBinding;
        this.activity = cusBizOrderSelectActivity;
    }

    @Override
    public void doClick(View view) {
        // Repeat taps that arrive before the next frame are dropped by the base class before this
        // method runs.
        this.activity.onViewClicked(view);
    }
}
