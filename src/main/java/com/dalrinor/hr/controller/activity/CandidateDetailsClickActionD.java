/*
 * Debounced click handler for a candidate details control: ButterKnife's base ignores fast repeat
 * taps, then doClick forwards the tapped view to the activity.
 */
package com.dalrinor.hr.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CandidateDetailsClickActionD extends DebouncingOnClickListener {
    final CandidateDetailsActivity_ViewBinding binding;
    final CandidateDetailsActivity activity;

    CandidateDetailsClickActionD(CandidateDetailsActivity_ViewBinding binding, CandidateDetailsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Classes A through E all call the same onViewClicked, which sees only the view to know
        // the source.
        activity.onViewClicked(view);
    }
}
