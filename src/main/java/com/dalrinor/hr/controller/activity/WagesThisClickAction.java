/*
 * Debounced click handler bound by MySalaryActivity_ViewBinding that calls
 * MySalaryActivity.wagesDetailThisClicked. The clicked view is ignored, and rapid repeat taps are
 * dropped by DebouncingOnClickListener.
 */
package com.dalrinor.hr.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WagesThisClickAction extends DebouncingOnClickListener {
    final MySalaryActivity_ViewBinding binding;
    final MySalaryActivity activity;

    WagesThisClickAction(MySalaryActivity_ViewBinding binding, MySalaryActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.wagesDetailThisClicked();
    }
}
