/*
 * Rebuilds the landscape screen's items from the loaded stages and asks the adapter for a full
 * redraw; a failure only shows a toast.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.task2.model.bean.ProjectPhaseBean;

class PhaseLoadCallback implements HttpInterface<ProjectPhaseBean> {
    final PhaseLandscapeActivity activity;

    PhaseLoadCallback(PhaseLandscapeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ProjectPhaseBean data) {
        activity.items.clear();
        activity.items.addAll(data.getStages());
        // The string "add" is appended after the stages. With 3 stages, items holds 4 entries, and
        // index 3 is this marker rather than a stage bean.
        activity.items.add("add");
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showToast(msg);
    }
}
