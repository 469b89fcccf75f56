/*
 * Third of the TaskCopy click forwarders: it passes each click and its view to
 * TaskCopyActivity.onViewClicked.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TaskCopyThirdClickListener extends DebouncingOnClickListener {



    final TaskCopyActivity_ViewBinding binding;

    final TaskCopyActivity activity;

    TaskCopyThirdClickListener(TaskCopyActivity_ViewBinding binding, TaskCopyActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
