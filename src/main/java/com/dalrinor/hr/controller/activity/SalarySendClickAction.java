/*
 * Debounced click handler bound by SalarySendActivity_ViewBinding that calls
 * SalarySendActivity.onSend. The clicked view is ignored, and DebouncingOnClickListener drops
 * rapid repeat taps.
 */
package com.dalrinor.hr.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SalarySendClickAction extends DebouncingOnClickListener {
    final SalarySendActivity_ViewBinding binding;
    final SalarySendActivity activity;

    SalarySendClickAction(SalarySendActivity_ViewBinding binding, SalarySendActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onSend();
    }
}
