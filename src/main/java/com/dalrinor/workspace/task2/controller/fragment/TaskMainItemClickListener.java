/*
 * Opens a task when a list row is tapped. If the fragment has a class name, that class is started
 * with the whole task from the row; otherwise the task detail screen opens with the task id.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrinor.workspace.task2.controller.activity.TaskDetailActivity;
import com.dalrinor.workspace.task2.model.bean.TaskListBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.Serializable;

class TaskMainItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {
    final TaskMainListFragment taskMainFragment;

    TaskMainItemClickListener(TaskMainListFragment taskMainFragment) {
        this.taskMainFragment = taskMainFragment;
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Long clicks are not handled; returning false leaves the event unconsumed.
        return false;
    }

    @Override
    public void onItemClick(View v, RecyclerView.ViewHolder viewHolder, int position) {
        // The class is looked up by name through reflection; if the name is unknown, the stack
        // trace is printed and the tap does nothing.
        if (this.taskMainFragment.className != null) {
            try {
                Intent intent = new Intent(this.taskMainFragment.context, Class.forName(this.taskMainFragment.className));
                // The row bean is cast to Serializable to go into the intent, so it must implement
                // that interface.
                intent.putExtra("task_data", (Serializable) this.taskMainFragment.taskList.get(position));
                this.taskMainFragment.context.startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            // In this branch the fragment starts the activity itself and passes only the task id.
            Intent inent = new Intent(this.taskMainFragment.context, TaskDetailActivity.class);
            inent.putExtra(TaskDetailActivity.taskIdExtraKey, this.taskMainFragment.taskList.get(position).getId());
            this.taskMainFragment.startActivity(inent);
        }
    }
}
