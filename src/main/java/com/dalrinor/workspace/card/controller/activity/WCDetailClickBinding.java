/*
 * Click handler made by the view binding. It passes each click, with the clicked view, to the
 * detail activity's onViewClicked; the debouncing base class drops quick repeat clicks.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WCDetailClickBinding extends DebouncingOnClickListener {
    final CardWCDetailActivity_ViewBinding binding;
    final CardWCDetailActivity activity;

    WCDetailClickBinding(CardWCDetailActivity_ViewBinding binding, CardWCDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
