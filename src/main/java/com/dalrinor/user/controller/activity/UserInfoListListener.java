package com.dalrinor.user.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

import java.util.List;

/**
 * Passes the loaded leader users on to the user info screen.
 */
public final class UserInfoListListener implements DMListener {

    private final UserInfoActivity activity;

    public UserInfoListListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorMsg) {
        // Errors go to the shared handler with this listener as source. The activity is not told.
        DatabaseCallbackUtils.notifyError(this, errorMsg);
    }

    @Override
    public final void onFinish(Object data) {
        // data is cast to a raw List without checks, so its elements must be what setLeader
        // expects.
        activity.setLeader((List) data);
    }
}
