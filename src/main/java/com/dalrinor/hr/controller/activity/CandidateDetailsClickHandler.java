package com.dalrinor.hr.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

/**
 * Forwards clicks to onViewClicked through DebouncingClickListener, so repeated taps are
 * debounced.
 */
class CandidateDetailsClickHandler extends DebouncingClickListener {
    final CandidateDetailsActivity_ViewBinding binding;
    final CandidateDetailsActivity activity;

    CandidateDetailsClickHandler(CandidateDetailsActivity_ViewBinding binding, CandidateDetailsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
