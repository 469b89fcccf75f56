/*
 * Debounced click listener that calls CandidateDetailsActivity.onViewClicked with the tapped view;
 * DebouncingOnClickListener drops repeat taps before doClick runs.
 */
package com.dalrinor.hr.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CandidateDetailsClickTrigger extends DebouncingOnClickListener {
    final CandidateDetailsActivity_ViewBinding binding;
    final CandidateDetailsActivity activity;

    CandidateDetailsClickTrigger(CandidateDetailsActivity_ViewBinding binding, CandidateDetailsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The view is forwarded as received.
        activity.onViewClicked(view);
    }
}
