/*
 * Decides whether the phase screen may be edited once the project loads. The current user id, the
 * project principal and the actor ids are checked against action 201. A null project or a failed
 * check hides the phase panel and turns edit mode off; a pass shows the panel and turns edit mode
 * on. The options menu is rebuilt in both cases.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.view.View;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.workspace.task.util.TaskPermissions;
import com.dalrinor.workspace.task2.model.bean.TaskProjectBean;

class ProjectPermissionCallback implements DMListener<TaskProjectBean> {
    final ProjectPhaseActivity activity;

    ProjectPermissionCallback(ProjectPhaseActivity activityIn) {
        activity = activityIn;
    }

    @Override
    public void onFinish(TaskProjectBean project) {
        if (project == null
                || !TaskPermissions.canPerformAction(201,
                UserManager.getInstance().getUserId(), project.getPrincipal(), project.getActor_uids())) {
            activity.llPhaseView.setVisibility(View.GONE);
            activity.adapter.setEditMode(false);
        } else {
            activity.llPhaseView.setVisibility(View.VISIBLE);
            activity.adapter.setEditMode(true);
        }
        activity.supportInvalidateOptionsMenu();
    }

    @Override
    public void onError(String error) {
        ToastUtils.showToast(error);
        // On error only the panel is hidden; edit mode and the options menu are left as they were.
        activity.llPhaseView.setVisibility(View.GONE);
    }
}
