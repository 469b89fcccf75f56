package com.dalrinor.user.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

import java.util.List;

/**
 * Passes the loaded department list on to the user info screen.
 */
public final class UserListDataListener implements DMListener {

    private final UserInfoActivity activity;

    public UserListDataListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorMsg) {
        // Errors go to the shared handler with this listener as source. The activity is not told.
        DatabaseCallbackUtils.notifyError(this, errorMsg);
    }

    @Override
    public final void onFinish(Object data) {
        // data is cast to a raw List and handed to the activity's setDepartmentsReversed.
        activity.setDepartmentsReversed((List) data);
    }
}
