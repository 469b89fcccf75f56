/*
 * Opens the project phase screen when a project row from TaskGroupAdapter is tapped. The adapter
 * and bean are captured when the row is bound. On click, an Intent carries the project's id and
 * form id as extras, and the adapter's context starts the activity.
 */
package com.dalrinor.workspace.task2.controller.adapter;

import android.content.Intent;
import android.view.View;

import com.dalrinor.workspace.task2.controller.activity.ProjectPhaseActivity;
import com.dalrinor.workspace.task2.model.bean.TaskProjectListBean;

class ProjectPhaseClickListener implements View.OnClickListener {
    final TaskProjectListBean bean;
    final TaskGroupAdapter adapter;

    ProjectPhaseClickListener(TaskGroupAdapter adapter, TaskProjectListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent inProjectDetail = new Intent(adapter.context, ProjectPhaseActivity.class);
        inProjectDetail.putExtra(ProjectPhaseActivity.EXTRA_PROJECT_ID, bean.getId());
        inProjectDetail.putExtra(ProjectPhaseActivity.EXTRA_PROJECT_FORM_ID, bean.getForm_id());
        adapter.context.startActivity(inProjectDetail);
    }
}
