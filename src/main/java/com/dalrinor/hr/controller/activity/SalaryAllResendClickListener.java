/*
 * Debounced click handler on the salary member list that calls the activity's onAllResend. It also
 * holds the view binding given at construction.
 */
package com.dalrinor.hr.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SalaryAllResendClickListener extends DebouncingOnClickListener {
    final SalaryMemberListActivity_ViewBinding binding;
    final SalaryMemberListActivity activity;
    SalaryAllResendClickListener(SalaryMemberListActivity_ViewBinding binding, SalaryMemberListActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }
    @Override
    public void doClick(View v) {
        activity.onAllResend();
    }
}
