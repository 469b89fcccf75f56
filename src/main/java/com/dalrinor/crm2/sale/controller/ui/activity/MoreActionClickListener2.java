/*
 * Forwards each debounced click, with the clicked view, to bizFooterViewClicked on the held
 * BizChanceDetailActivity. The ButterKnife DebouncingOnClickListener base decides which clicks
 * reach doClick.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MoreActionClickListener2 extends DebouncingOnClickListener {
    final BizChanceDetailActivity_ViewBinding binding;

    final BizChanceDetailActivity activity;

    MoreActionClickListener2(BizChanceDetailActivity_ViewBinding binding, BizChanceDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.bizFooterViewClicked(view);
    }
}
