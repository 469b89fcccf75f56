/*
 * Debounced click handler that calls the list activity's toolbar_title. DebouncingOnClickListener
 * drops rapid repeat taps before doClick runs.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ActiveListTitleClickListener extends DebouncingOnClickListener {
    final ActiveListActivity activity;

    ActiveListTitleClickListener(ActiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.toolbar_title();
    }
}
