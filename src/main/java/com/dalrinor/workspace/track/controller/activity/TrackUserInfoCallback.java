package com.dalrinor.workspace.track.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.workspace.track.utils.TrackOutUserUtils;

/**
 * Keeps the loaded user as the current one, then asks whether the user has subordinates;
 * TrackOutworkUserInfoListener sets the mode from that answer and loads the tracks.
 */
class TrackUserInfoCallback implements DMListener<DBUserInfo> {
    final TrackOutworkActivity activity;

    TrackUserInfoCallback(TrackOutworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(DBUserInfo userInfo) {
        activity.currentUser = userInfo;
        TrackOutUserUtils.checkHasSubordinate(activity.userId, new TrackOutworkUserInfoListener(activity));
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
