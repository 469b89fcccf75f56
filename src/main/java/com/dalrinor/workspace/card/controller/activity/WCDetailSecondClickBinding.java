/*
 * Another binding click handler for the detail activity. It sends the clicked view to the same
 * onViewClicked method, which decides the action from the view, with repeat clicks debounced.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WCDetailSecondClickBinding extends DebouncingOnClickListener {
    final CardWCDetailActivity_ViewBinding binding;
    final CardWCDetailActivity activity;

    WCDetailSecondClickBinding(CardWCDetailActivity_ViewBinding binding, CardWCDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
