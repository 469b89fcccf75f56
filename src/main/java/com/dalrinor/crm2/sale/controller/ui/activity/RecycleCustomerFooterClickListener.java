/*
 * Debounced click handler for the recycled customer detail footer; each accepted click is
 * forwarded with its view to onFooterViewClicked on the activity.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RecycleCustomerFooterClickListener extends DebouncingOnClickListener {
    /**
     * Binding that built this listener; doClick uses only the activity.
     */
    final RecycleCustomerDetailActivity_ViewBinding binding;
    final RecycleCustomerDetailActivity activity;

    RecycleCustomerFooterClickListener(RecycleCustomerDetailActivity_ViewBinding recycleCustomerDetailActivity_ViewBinding, RecycleCustomerDetailActivity recycleCustomerDetailActivity) {
        this.binding = recycleCustomerDetailActivity_ViewBinding;
        this.activity = recycleCustomerDetailActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onFooterViewClicked(view);
    }
}
