/*
 * Shows the stored view on the task detail screen with its animation once the database call
 * finishes, ignoring the Integer result. Errors go to DatabaseCallbackUtils, and the view is then
 * not shown.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.view.View;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

class ViewRefreshListener implements DMListener<Integer> {
    final TaskDetailActivity activity;
    final View view;

    ViewRefreshListener(TaskDetailActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onFinish(Integer o) {
        this.activity.showViewWithAnimation(view);
    }

    @Override
    public void onError(String errorMsg) {
        DatabaseCallbackUtils.notifyError(this, errorMsg);
    }
}
