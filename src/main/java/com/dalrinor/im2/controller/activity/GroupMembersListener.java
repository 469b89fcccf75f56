/*
 * Database callback for the group members screen: a finished lookup passes the loaded user to the
 * screen's owner-transfer confirmation, and an error goes to the shared database error handler.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

public final class GroupMembersListener implements DMListener {
    private final GroupMembersActivity activity;

    public GroupMembersListener(GroupMembersActivity groupMembersActivity) {
        this.activity = groupMembersActivity;
    }

    @Override
    public final void onFinish(Object obj) {
        // The result must be a DBUserInfo, or the cast throws.
        this.activity.confirmTransferOwner((DBUserInfo) obj);
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
