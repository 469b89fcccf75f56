/*
 * Puts the loaded user's username into VoteDetailActivity's vote title view; errors go to
 * DatabaseCallbackUtils.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class VoteUserNameListener implements DMListener<DBUserInfo> {
    final VoteDetailActivity activity;

    VoteUserNameListener(VoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(DBUserInfo result) {
        // There is no null check, so the lookup must deliver a user, or this throws
        // NullPointerException.
        activity.tvVoteTitle.setText(result.getUsername());
    }

    @Override
    public void onError(String errorMsg) {
        DatabaseCallbackUtils.notifyError(this, errorMsg);
    }
}
