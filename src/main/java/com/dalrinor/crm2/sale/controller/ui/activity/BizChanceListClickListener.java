/*
 * Debounced click handler created by the view binding that forwards each click it passes on to
 * BizChanceListActivity.onViewClicked along with the clicked view.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BizChanceListClickListener extends DebouncingOnClickListener {
    final BizChanceListActivity_ViewBinding binding;
    final BizChanceListActivity activity;

    BizChanceListClickListener(BizChanceListActivity_ViewBinding binding, BizChanceListActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * DebouncingOnClickListener calls doClick only for clicks that get past its debounce, so rapid
     * repeat taps do not reach onViewClicked.
     */
    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
