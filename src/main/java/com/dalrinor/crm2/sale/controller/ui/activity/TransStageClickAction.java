/*
 * Click handler that forwards a click to BizChanceListActivity.onTransStageViewClick.
 * DebouncingOnClickListener runs doClick for the first click and drops repeat clicks that arrive
 * right after it.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TransStageClickAction extends DebouncingOnClickListener{
    final BizChanceListActivity_ViewBinding binding;
    final BizChanceListActivity activity;

    TransStageClickAction(BizChanceListActivity_ViewBinding binding, BizChanceListActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onTransStageViewClick();
    }
}
