/*
 * Sort-filter handler that reads the value stored under its filter key into the fragment's order,
 * resets the task view and reloads from the start.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import com.dalrinor.view.dropdownmenu.interfaces.ViewFilterFinish;

import java.util.Map;

class TaskMainFilterFinishListener implements ViewFilterFinish {
    final String filterKey;
    final TaskMainListFragment taskMainFragment;

    TaskMainFilterFinishListener(TaskMainListFragment taskMainFragment, String filterKey) {
        this.taskMainFragment = taskMainFragment;
        this.filterKey = filterKey;
    }

    @Override
    public void onFilterDidFinish(Map<String, Object> map) {
        // The value's string form must parse as an integer, e.g. "2" gives order 2; a missing key
        // or a non-numeric value throws here.
        this.taskMainFragment.order = Integer.valueOf(map.get(this.filterKey).toString());
        this.taskMainFragment.cvTask.reset();
        this.taskMainFragment.reloadFromStart();
    }
}
