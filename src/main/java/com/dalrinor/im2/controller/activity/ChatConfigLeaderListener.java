/*
 * Database callback for the chat config screen: when the user record loads, its username is
 * written into the screen's leader text view; errors are passed to the shared callback helper.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class ChatConfigLeaderListener implements DMListener<DBUserInfo> {

    final ChatConfigActivity activity;

    ChatConfigLeaderListener(ChatConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }

    @Override
    public void onFinish(DBUserInfo info) {
        // Uses the activity's tvLeader directly, so that view must be bound before this callback
        // fires.
        this.activity.tvLeader.setText(info.getUsername());
    }
}
