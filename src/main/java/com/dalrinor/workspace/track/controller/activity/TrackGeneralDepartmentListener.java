/*
 * Database callback that delivers the loaded department list to
 * TrackGeneralActivity.showDepartments. On failure it passes the error and this listener to
 * DatabaseCallbackUtils.notifyError, and the activity is not called.
 */
package com.dalrinor.workspace.track.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBDepartment;

import java.util.List;

class TrackGeneralDepartmentListener implements DMListener<List<DBDepartment>> {
    final TrackGeneralActivity activity;

    TrackGeneralDepartmentListener(TrackGeneralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<DBDepartment> o) {
        activity.showDepartments(o);
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
