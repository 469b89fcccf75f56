/*
 * Debounced click handler that forwards a bound view's click to the task main list fragment's
 * onViewClicked, with the base class dropping rapid repeat clicks.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TaskMainBindingClickListener extends DebouncingOnClickListener {
    final TaskMainListFragment_ViewBinding binding;
    final TaskMainListFragment taskMainFragment;

    TaskMainBindingClickListener(TaskMainListFragment_ViewBinding taskMainListFragment_ViewBinding, TaskMainListFragment taskMainFragment) {
        this.binding = taskMainListFragment_ViewBinding;
        this.taskMainFragment = taskMainFragment;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is ignored; every click goes to the same handler.
        this.taskMainFragment.onViewClicked();
    }
}
