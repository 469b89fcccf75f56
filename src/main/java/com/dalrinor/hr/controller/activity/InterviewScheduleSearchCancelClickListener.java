package com.dalrinor.hr.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the cancel text, forwarded to the activity, which closes the screen.
 */
class InterviewScheduleSearchCancelClickListener extends DebouncingOnClickListener {
    final InterviewScheduleSearchActivity_ViewBinding binding;
    final InterviewScheduleSearchActivity activity;

    InterviewScheduleSearchCancelClickListener(InterviewScheduleSearchActivity_ViewBinding binding, InterviewScheduleSearchActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked();
    }
}
