/*
 * Opens the project phase screen for a tapped project row and passes the row's project id and form
 * id as intent extras.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import android.content.Intent;

import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.workspace.task2.controller.activity.ProjectPhaseActivity;
import com.dalrinor.workspace.task2.model.bean.TaskProjectListBean;
import com.dalrinor.workspace.task2.model.bean.TaskProjectUnderListBean;

class ProjectMainItemClickListener implements BaseItemViewType.OnItemViewClickListener {
    final ProjectMainListFragment fragment;

    ProjectMainItemClickListener(ProjectMainListFragment f) {
        fragment = f;
    }

    @Override
    public void OnItemViewClick(Object itemData, int position) {
        // Both ids default to -1 and keep that value when the item is neither a
        // TaskProjectListBean nor a TaskProjectUnderListBean; the screen is still opened with
        // those -1 values.
        long projectId = -1;
        long formId = -1;
        if (itemData instanceof TaskProjectListBean) {
            projectId = ((TaskProjectListBean) itemData).getId();
            formId = ((TaskProjectListBean) itemData).getForm_id();
        } else if (itemData instanceof TaskProjectUnderListBean) {
            projectId = ((TaskProjectUnderListBean) itemData).getId();
            formId = ((TaskProjectUnderListBean) itemData).getForm_id();
        }
        Intent intent = new Intent(fragment.getActivity(), ProjectPhaseActivity.class);
        intent.putExtra(ProjectPhaseActivity.EXTRA_PROJECT_ID, projectId);
        intent.putExtra(ProjectPhaseActivity.EXTRA_PROJECT_FORM_ID, formId);
        fragment.startActivity(intent);
    }
}
