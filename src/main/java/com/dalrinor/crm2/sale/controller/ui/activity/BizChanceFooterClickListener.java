/*
 * Debounced click handler that passes the clicked view to the detail activity's
 * bizFooterViewClicked. Because the activity gets the view itself, it can tell which view fired.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BizChanceFooterClickListener extends DebouncingOnClickListener {
    final BizChanceDetailActivity_ViewBinding binding;
    final BizChanceDetailActivity activity;

    BizChanceFooterClickListener(BizChanceDetailActivity_ViewBinding binding, BizChanceDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.bizFooterViewClicked(view);
    }
}
