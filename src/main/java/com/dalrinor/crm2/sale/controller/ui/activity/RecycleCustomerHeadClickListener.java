/*
 * Debounced click handler for the recycled customer detail header that calls onHeadViewViewClicked
 * on the activity without passing the clicked view.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RecycleCustomerHeadClickListener extends DebouncingOnClickListener {
    final RecycleCustomerDetailActivity_ViewBinding binding;
    final RecycleCustomerDetailActivity activity;

    RecycleCustomerHeadClickListener(RecycleCustomerDetailActivity_ViewBinding recycleCustomerDetailActivity_ViewBinding, RecycleCustomerDetailActivity recycleCustomerDetailActivity) {
        this.binding = recycleCustomerDetailActivity_ViewBinding;
        this.activity = recycleCustomerDetailActivity;
    }

    @Override
    public void doClick(View view) {
        // The debouncing base class drops repeat clicks that arrive before the next frame, so a
        // double tap calls this once.
        this.activity.onHeadViewViewClicked();
    }
}
