/*
 * Forwards a stage-view click to the activity's onStageClicked. The ButterKnife debouncing base
 * class filters out repeated taps before doClick runs, and the binding is only stored.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BizChanceStageClickListener2 extends DebouncingOnClickListener {
    final BizChanceDetailActivity_ViewBinding binding;
    final BizChanceDetailActivity activity;

    BizChanceStageClickListener2(BizChanceDetailActivity_ViewBinding binding, BizChanceDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onStageClicked(view);
    }
}
