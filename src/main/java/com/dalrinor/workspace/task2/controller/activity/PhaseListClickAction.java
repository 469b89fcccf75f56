/*
 * Debounced click handler created by the phase list view binding. Each click that passes the
 * debounce is forwarded to the activity's onViewClicked without the clicked view.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PhaseListClickAction extends DebouncingOnClickListener {
    final PhaseListActivity_ViewBinding binding;
    final PhaseListActivity activity;

    PhaseListClickAction(PhaseListActivity_ViewBinding bindingIn, PhaseListActivity activityIn) {
        binding = bindingIn;
        activity = activityIn;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked();
    }
}
