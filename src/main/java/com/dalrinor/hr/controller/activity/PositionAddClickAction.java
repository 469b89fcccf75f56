/*
 * Debounced click handler on the add-position screen: ButterKnife's base drops rapid repeat
 * clicks, and doClick passes the clicked view to PositionAddActivity.onViewClicked.
 */
package com.dalrinor.hr.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PositionAddClickAction extends DebouncingOnClickListener {
    final PositionAddActivity_ViewBinding binding;
    final PositionAddActivity activity;

    PositionAddClickAction(PositionAddActivity_ViewBinding binding, PositionAddActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
