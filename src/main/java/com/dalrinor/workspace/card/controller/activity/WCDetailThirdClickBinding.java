/*
 * A third debounced binding click handler. It gives the clicked view to the detail activity's
 * shared onViewClicked, so any per-view behaviour is chosen there.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WCDetailThirdClickBinding extends DebouncingOnClickListener {
    final CardWCDetailActivity_ViewBinding binding;
    final CardWCDetailActivity activity;

    WCDetailThirdClickBinding(CardWCDetailActivity_ViewBinding binding, CardWCDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
