/*
 * Database callback that passes the loaded DBUserInfo to TrackGeneralActivity.showUserInfo. On
 * error it calls DatabaseCallbackUtils.notifyError with this listener and leaves the activity
 * untouched.
 */
package com.dalrinor.workspace.track.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class TrackGeneralUserInfoListener implements DMListener<DBUserInfo> {
    final TrackGeneralActivity activity;

    TrackGeneralUserInfoListener(TrackGeneralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(DBUserInfo o) {
        activity.showUserInfo(o);
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
