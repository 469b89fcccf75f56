/*
 * Filter-done handler for the task list that resets the task view, applies the chosen values as
 * conditions and reloads from the start.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import com.dalrinor.view.dropdownmenu.interfaces.ViewFilterFinish;

import java.util.Map;

class TaskMainFilterDoneListener implements ViewFilterFinish {
    final TaskMainListFragment taskMainFragment;

    TaskMainFilterDoneListener(TaskMainListFragment taskMainFragment) {
        this.taskMainFragment = taskMainFragment;
    }

    @Override
    public void onFilterDidFinish(Map<String, Object> outerValues) {
        // Reset comes first and applying comes before the reload, so the reload sees the new
        // conditions.
        this.taskMainFragment.cvTask.reset();
        this.taskMainFragment.applyConditions(outerValues);
        this.taskMainFragment.reloadFromStart();
    }
}
