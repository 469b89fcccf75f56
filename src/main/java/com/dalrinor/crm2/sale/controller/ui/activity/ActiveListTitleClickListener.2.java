/*
 * Forwards each debounced click to toolbar_title() on the held ActiveListActivity and ignores the
 * clicked view. The ButterKnife DebouncingOnClickListener base decides which clicks reach doClick.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ActiveListTitleClickListener extends DebouncingOnClickListener {
    final ActiveListActivity_ViewBinding binding;

    final ActiveListActivity activity;

    ActiveListTitleClickListener(ActiveListActivity_ViewBinding binding,
                                 ActiveListActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.toolbar_title();
    }
}
