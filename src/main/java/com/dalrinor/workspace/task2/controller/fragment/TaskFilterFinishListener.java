/*
 * Receives the dropdown menu's finished filter choices, as a map of keys to values, for the task
 * filter fragment.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import com.dalrinor.view.dropdownmenu.interfaces.ViewFilterFinish;

import java.util.Map;

class TaskFilterFinishListener implements ViewFilterFinish {
    final TaskFilterFragment filterFragment;

    TaskFilterFinishListener(TaskFilterFragment fragment) {
        this.filterFragment = fragment;
    }

    public void onFilterDidFinish(Map<String, Object> map) {
    }
}
