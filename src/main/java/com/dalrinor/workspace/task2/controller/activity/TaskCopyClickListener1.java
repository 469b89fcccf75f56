/*
 * Click listener that passes the clicked view to TaskCopyActivity.onViewClicked. ButterKnife's
 * DebouncingOnClickListener filters rapid repeated clicks before doClick runs.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TaskCopyClickListener1 extends DebouncingOnClickListener {
    final TaskCopyActivity_ViewBinding binding;
    final TaskCopyActivity activity;

    TaskCopyClickListener1(TaskCopyActivity_ViewBinding binding, TaskCopyActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        activity.onViewClicked(p0);
    }
}
