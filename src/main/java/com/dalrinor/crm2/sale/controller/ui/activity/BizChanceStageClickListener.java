package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BizChanceStageClickListener extends DebouncingOnClickListener {
    final BizChanceDetailActivity_ViewBinding binding;
    final BizChanceDetailActivity activity;

    BizChanceStageClickListener(BizChanceDetailActivity_ViewBinding binding, BizChanceDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // DebouncingOnClickListener drops rapid repeat taps. The clicked view is passed through to
        // onStageClicked.
        activity.onStageClicked(view);
    }
}
