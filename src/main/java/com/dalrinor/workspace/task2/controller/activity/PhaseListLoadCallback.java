/*
 * Fills the phase list screen from a loaded project. On success the returned stages are appended
 * to whatever the activity's list already holds and the adapter is refreshed; on failure the
 * message is shown as a toast.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.task2.model.bean.ProjectPhaseBean;

class PhaseListLoadCallback implements HttpInterface<ProjectPhaseBean> {
    final PhaseListActivity activity;

    PhaseListLoadCallback(PhaseListActivity activityIn) {
        activity = activityIn;
    }

    @Override
    public void onSuccess(ProjectPhaseBean data) {
        activity.stages.addAll(data.getStages());
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showToast(msg);
    }
}
