/*
 * Forwards debounced clicks from views set up by BizChanceListActivity_ViewBinding to the
 * activity's onViewClicked, which picks the action from the view passed in.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BizChanceClickListener extends DebouncingOnClickListener {

    final BizChanceListActivity_ViewBinding binding;

    final BizChanceListActivity activity;

    BizChanceClickListener(BizChanceListActivity_ViewBinding binding, BizChanceListActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Only clicks that pass the debounce reach this method, so quick repeat taps are dropped.
        activity.onViewClicked(view);
    }
}
