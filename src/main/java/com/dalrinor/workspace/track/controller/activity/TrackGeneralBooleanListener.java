/*
 * Database callback that passes its Boolean result to TrackGeneralActivity.addSubordinateButton.
 * Errors are handed to DatabaseCallbackUtils.notifyError together with this listener.
 */
package com.dalrinor.workspace.track.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

public final class TrackGeneralBooleanListener implements DMListener<Boolean> {
    private final TrackGeneralActivity activity;

    public TrackGeneralBooleanListener(TrackGeneralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(Boolean o) {
        activity.addSubordinateButton(o);
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
