/*
 * Delivers the project picked in the selection list. When the static listener on
 * TaskProjectSelectActivity is set, the item and the activity go to its proSelect and the screen
 * is left open for it. Otherwise the item is returned as a RESULT_OK extra and the screen
 * finishes.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.app.Activity;
import android.content.Intent;

import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.workspace.task2.model.bean.TaskProjectListBean;

class ProjectSelectItemClickListener implements BaseItemViewType.OnItemViewClickListener {
    final TaskProjectSelectActivity activity;

    ProjectSelectItemClickListener(TaskProjectSelectActivity activityIn) {
        activity = activityIn;
    }

    @Override
    public void OnItemViewClick(Object item, int i) {
        if (TaskProjectSelectActivity.listener != null) {
            TaskProjectSelectActivity.listener.proSelect((TaskProjectListBean) item, activity);
        } else {
            Intent intent = new Intent();
            intent.putExtra(TaskProjectSelectActivity.resultProjectExtra, (TaskProjectListBean) item);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
