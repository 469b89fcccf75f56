/*
 * A ButterKnife debounced click handler built with the detail screen's view binding and its
 * activity. Each click that gets past the debounce is passed to the activity's
 * rl_crm2_work_method.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WorkMethodClickAction extends DebouncingOnClickListener {
    final NormalCustomerDetailActivity_ViewBinding binding;
    final NormalCustomerDetailActivity activity;

    WorkMethodClickAction(NormalCustomerDetailActivity_ViewBinding normalCustomerDetailActivity_ViewBinding, NormalCustomerDetailActivity normalCustomerDetailActivity) {
        this.binding = normalCustomerDetailActivity_ViewBinding;
        this.activity = normalCustomerDetailActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.rl_crm2_work_method();
    }
}
