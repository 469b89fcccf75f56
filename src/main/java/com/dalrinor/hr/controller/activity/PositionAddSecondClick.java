/*
 * Debounced click handler bound by PositionAddActivity_ViewBinding. It hands the tapped view to
 * PositionAddActivity.onViewClicked, which branches on that view. DebouncingOnClickListener drops
 * rapid repeat taps first.
 */
package com.dalrinor.hr.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PositionAddSecondClick extends DebouncingOnClickListener {
    final PositionAddActivity_ViewBinding binding;
    final PositionAddActivity activity;

    PositionAddSecondClick(PositionAddActivity_ViewBinding binding, PositionAddActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
