/*
 * Forwards clicks to TaskCopyActivity.onViewClicked with the clicked view; it is built with a
 * TaskCopyActivity_ViewBinding and the activity.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TaskCopyFirstClickListener extends DebouncingOnClickListener {

    final TaskCopyActivity_ViewBinding binding;

    final TaskCopyActivity activity;

    TaskCopyFirstClickListener(TaskCopyActivity_ViewBinding binding, TaskCopyActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
