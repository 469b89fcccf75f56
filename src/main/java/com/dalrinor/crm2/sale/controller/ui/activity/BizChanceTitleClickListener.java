/*
 * Forwards a tap on the opportunity list title to the activity's toolbar_title handler, with
 * repeated taps in quick succession debounced.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BizChanceTitleClickListener extends DebouncingOnClickListener {

    final BizChanceListActivity activity;

    BizChanceTitleClickListener(BizChanceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.toolbar_title();
    }
}
