/*
 * Debounced click handler for the business-chance detail screen that calls the activity's
 * customerLayoutClicked. It keeps the view binding next to the activity and does not pass on the
 * clicked view.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BizChanceCustomerClickListener extends DebouncingOnClickListener {
    final BizChanceDetailActivity_ViewBinding binding;
    final BizChanceDetailActivity activity;

    BizChanceCustomerClickListener(BizChanceDetailActivity_ViewBinding binding, BizChanceDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.customerLayoutClicked();
    }
}
