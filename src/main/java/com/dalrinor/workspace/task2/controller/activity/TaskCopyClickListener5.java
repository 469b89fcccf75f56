/*
 * Debounced listener that forwards the clicked view to TaskCopyActivity.onViewClicked.
 * ButterKnife's DebouncingOnClickListener discards quick repeated clicks before doClick is
 * invoked.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TaskCopyClickListener5 extends DebouncingOnClickListener {
    final TaskCopyActivity_ViewBinding binding;
    final TaskCopyActivity activity;

    TaskCopyClickListener5(TaskCopyActivity_ViewBinding binding, TaskCopyActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        activity.onViewClicked(p0);
    }
}
