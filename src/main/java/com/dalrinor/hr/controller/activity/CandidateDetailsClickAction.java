/*
 * Routes a click on a view to CandidateDetailsActivity.onViewClicked, passing the clicked view
 * along unchanged so the activity receives the exact view that fired.
 */
package com.dalrinor.hr.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click forwarder: DebouncingOnClickListener filters repeat taps before onViewClicked is
 * reached.
 */
class CandidateDetailsClickAction extends DebouncingOnClickListener {
    /**
     * Stored next to the activity; doClick reads only the activity.
     */
    final CandidateDetailsActivity_ViewBinding binding;
    final CandidateDetailsActivity activity;

    CandidateDetailsClickAction(CandidateDetailsActivity_ViewBinding binding, CandidateDetailsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
