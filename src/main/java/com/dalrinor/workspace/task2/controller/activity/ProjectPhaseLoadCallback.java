/*
 * Refreshes the phase screen from a loaded project. The stage list is cleared and refilled, the
 * title is set to the project name, and the display items are rebuilt from the same stages. The
 * adapter is notified last so it sees both updates. Failures only show a toast.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.task2.model.bean.ProjectPhaseBean;

class ProjectPhaseLoadCallback implements HttpInterface<ProjectPhaseBean> {
    final ProjectPhaseActivity activity;

    ProjectPhaseLoadCallback(ProjectPhaseActivity activityIn) {
        activity = activityIn;
    }

    @Override
    public void onSuccess(ProjectPhaseBean phaseBean) {
        activity.stages.clear();
        activity.stages.addAll(phaseBean.getStages());
        activity.setTitle(phaseBean.getName());
        activity.buildItemList(phaseBean.getStages());
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showToast(msg);
    }
}
