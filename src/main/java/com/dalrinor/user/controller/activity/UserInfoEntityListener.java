/*
 * Forwards a database load result to a UserInfoActivity. A finished load is cast to DBUserInfo and
 * passed to setUserData, and an error goes to DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.user.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

/**
 * Passes the loaded user record on to the user info screen.
 */
public final class UserInfoEntityListener implements DMListener {

    private final UserInfoActivity activity;

    public UserInfoEntityListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorMsg) {
        DatabaseCallbackUtils.notifyError(this, errorMsg);
    }

    @Override
    public final void onFinish(Object data) {
        // The cast throws ClassCastException for anything but a DBUserInfo, while null passes
        // through unchanged.
        activity.setUserData((DBUserInfo) data);
    }
}
