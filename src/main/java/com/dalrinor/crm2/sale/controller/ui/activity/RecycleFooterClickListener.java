/*
 * Debounced click handler for the recycle customer detail screen that forwards taps to
 * onFooterViewClicked, where ButterKnife's DebouncingOnClickListener drops rapid repeated clicks.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RecycleFooterClickListener extends DebouncingOnClickListener {
    final RecycleCustomerDetailActivity_ViewBinding binding;
    final RecycleCustomerDetailActivity activity;

    RecycleFooterClickListener(RecycleCustomerDetailActivity_ViewBinding binding, RecycleCustomerDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is passed on so one activity method can tell the footer views apart.
        activity.onFooterViewClicked(view);
    }
}
