/*
 * Hands each click that gets through debouncing to CandidateDetailsActivity.onViewClicked with the
 * same View, so the activity decides what to do for each view.
 */
package com.dalrinor.hr.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks to onViewClicked through DebouncingOnClickListener, so repeated taps are
 * debounced.
 */
class CandidateDetailsClickHandler extends DebouncingOnClickListener {
    final CandidateDetailsActivity_ViewBinding binding;
    final CandidateDetailsActivity activity;

    /**
     * Both references are stored exactly as given, with no null check.
     */
    CandidateDetailsClickHandler(CandidateDetailsActivity_ViewBinding binding, CandidateDetailsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
