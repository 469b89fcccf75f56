/*
 * Second of the TaskCopy click forwarders: it hands each click to TaskCopyActivity.onViewClicked
 * along with the clicked view.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TaskCopySecondClickListener extends DebouncingOnClickListener {



    final TaskCopyActivity_ViewBinding binding;

    final TaskCopyActivity activity;

    TaskCopySecondClickListener(TaskCopyActivity_ViewBinding binding, TaskCopyActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
