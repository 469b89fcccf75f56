/*
 * Opens a task chosen in the search dialog by starting the fragment's configured class with the
 * task under "task_data".
 */
package com.dalrinor.workspace.task2.controller.fragment;

import android.content.Intent;

import com.dalrinor.workspace.task2.model.bean.TaskListBean;

class TaskSearchSelectListener implements SearchDialogTaskSearchFragment.SelectTaskListener {
    final TaskMainListFragment taskMainFragment;

    TaskSearchSelectListener(TaskMainListFragment taskMainFragment) {
        this.taskMainFragment = taskMainFragment;
    }

    @Override
    public void onSelectTask(TaskListBean task) {
        try {
            // The class is looked up by name through reflection; if the name is unknown, the stack
            // trace is printed and nothing opens.
            Intent intent = new Intent(this.taskMainFragment.context, Class.forName(this.taskMainFragment.className));
            intent.putExtra("task_data", task);
            this.taskMainFragment.context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
