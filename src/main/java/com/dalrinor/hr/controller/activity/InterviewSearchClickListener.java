/*
 * Debounced click handler for the interview search screen that forwards each accepted click to the
 * activity's onViewClicked. It also holds the view binding passed at construction.
 */
package com.dalrinor.hr.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InterviewSearchClickListener extends DebouncingOnClickListener {
    final InterviewScheduleSearchActivity_ViewBinding binding;
    final InterviewScheduleSearchActivity activity;
    InterviewSearchClickListener(InterviewScheduleSearchActivity_ViewBinding binding, InterviewScheduleSearchActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }
    @Override
    public void doClick(View v) {
        activity.onViewClicked();
    }
}
