/*
 * Forwards a debounced click to TaskCopyActivity.onViewClicked with the clicked view.
 * DebouncingOnClickListener from ButterKnife suppresses quick repeated taps before calling
 * doClick.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TaskCopyClickListener3 extends DebouncingOnClickListener {
    final TaskCopyActivity_ViewBinding binding;
    final TaskCopyActivity activity;

    TaskCopyClickListener3(TaskCopyActivity_ViewBinding binding, TaskCopyActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        activity.onViewClicked(p0);
    }
}
