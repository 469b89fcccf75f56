package com.dalrinor.workspace.task2.controller.adapter;

import android.content.Intent;
import android.view.View;

import com.dalrinor.workspace.task2.controller.activity.TaskDetailActivity;
import com.dalrinor.workspace.task2.model.bean.ProjectPhaseBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Opens the detail screen for the task bound to this row.
 */
class TaskDetailClickListener implements View.OnClickListener {
    final ProjectPhaseTaskDelegate delegate;
    final ViewHolder holder;
    final ProjectPhaseBean.StagesBean.TasksBean bean;

    TaskDetailClickListener(ProjectPhaseTaskDelegate delegate, ViewHolder holder, ProjectPhaseBean.StagesBean.TasksBean bean) {
        this.delegate = delegate;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // Uses the context of the view returned by holder.a() to build and launch the intent.
        Intent intent = new Intent(holder.getConvertView().getContext(), TaskDetailActivity.class);
        // TaskDetailActivity reads the task id under taskIdExtraKey.
        intent.putExtra(TaskDetailActivity.taskIdExtraKey, bean.getId());
        holder.getConvertView().getContext().startActivity(intent);
    }
}
