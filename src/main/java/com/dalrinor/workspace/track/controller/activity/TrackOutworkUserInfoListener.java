/*
 * Database callback whose Boolean result is stored in singleUserMode before loadTrackData runs, so
 * the field is already set when loading starts. On error it only calls
 * DatabaseCallbackUtils.notifyError, and no load happens.
 */
package com.dalrinor.workspace.track.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

class TrackOutworkUserInfoListener implements DMListener<Boolean> {
    final TrackOutworkActivity activity;

    TrackOutworkUserInfoListener(TrackOutworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(Boolean result) {
        activity.singleUserMode = result;
        activity.loadTrackData();
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
