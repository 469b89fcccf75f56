package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler for the toolbar title. DebouncingOnClickListener drops taps that come in quick
 * succession, so toolbar_title() runs once per burst.
 */
class ToolbarTitleClickListener extends DebouncingOnClickListener {
    final BizChanceListActivity_ViewBinding binding;
    final BizChanceListActivity activity;

    ToolbarTitleClickListener(BizChanceListActivity_ViewBinding binding, BizChanceListActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.toolbar_title();
    }
}
