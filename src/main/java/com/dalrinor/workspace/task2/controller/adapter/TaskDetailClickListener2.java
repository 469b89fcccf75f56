/*
 * Opens the task detail screen for the task row that TaskGroupAdapter bound it to. On click it
 * builds an Intent to TaskDetailActivity, puts the task's id under that activity's taskIdExtraKey,
 * and starts it from the adapter's context.
 */
package com.dalrinor.workspace.task2.controller.adapter;

import android.content.Intent;
import android.view.View;

import com.dalrinor.workspace.task2.controller.activity.TaskDetailActivity;
import com.dalrinor.workspace.task2.model.bean.TaskListBean;

class TaskDetailClickListener2 implements View.OnClickListener {
    final TaskListBean bean;
    final TaskGroupAdapter adapter;

    TaskDetailClickListener2(TaskGroupAdapter adapter, TaskListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent inTaskDetail = new Intent(adapter.context, TaskDetailActivity.class);
        inTaskDetail.putExtra(TaskDetailActivity.taskIdExtraKey, bean.getId());
        adapter.context.startActivity(inTaskDetail);
    }
}
