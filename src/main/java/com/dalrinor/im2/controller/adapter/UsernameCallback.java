/*
 * Receives the looked-up user record for a tapped group member and passes its username to the
 * adapter's member click listener; lookup errors go to DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.im2.controller.adapter;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class UsernameCallback implements DMListener<DBUserInfo> {
    final GroupMemberClickListener parent;

    UsernameCallback(GroupMemberClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFinish(DBUserInfo data) {
        parent.adapter.memberClickListener.onClick(data.getUsername());
    }

    @Override
    public void onError(String message) {
        DatabaseCallbackUtils.notifyError(this, message);
    }
}
