/*
 * Debounced click listener that hands the clicked view to TaskCopyActivity.onViewClicked. The
 * ButterKnife base class drops rapid repeat clicks before doClick is reached.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TaskCopyClickListener2 extends DebouncingOnClickListener {
    final TaskCopyActivity_ViewBinding binding;
    final TaskCopyActivity activity;

    TaskCopyClickListener2(TaskCopyActivity_ViewBinding binding, TaskCopyActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        activity.onViewClicked(p0);
    }
}
