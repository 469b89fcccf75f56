/*
 * Passes each click on its bound view to the landscape phase screen's onViewClicked, with
 * ButterKnife's debouncing ignoring repeat clicks until it re-enables itself.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PhaseLandscapeClickListenerAlt extends DebouncingOnClickListener {
    final PhaseLandscapeActivity_ViewBinding binding;
    final PhaseLandscapeActivity target;

    PhaseLandscapeClickListenerAlt(PhaseLandscapeActivity_ViewBinding binding, PhaseLandscapeActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onViewClicked(view);
    }
}
