/*
 * Routes a click on the roster member screen's replenish control to onBtnReplenishClick.
 * ButterKnife's debouncing base class calls doClick and drops a repeat click that comes before it
 * re-enables.
 */
package com.dalrinor.hr.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RosterReplenishClickListener extends DebouncingOnClickListener {
    final RosterMemberActivity_ViewBinding binding;

    final RosterMemberActivity activity;

    RosterReplenishClickListener(RosterMemberActivity_ViewBinding binding, RosterMemberActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p) {
        activity.onBtnReplenishClick();
    }
}
