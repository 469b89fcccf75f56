package com.dalrinor.im2.controller.adapter;

import android.widget.TextView;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

/**
 * Puts the username into the vote row's name view when the lookup finishes. Errors are forwarded
 * to DatabaseCallbackUtils.
 */
class VoteUsernameListener implements DMListener<DBUserInfo> {
    final VoteListAdapter adapter;
    final TextView nameView;

    VoteUsernameListener(VoteListAdapter adapter, TextView nameView) {
        this.adapter = adapter;
        this.nameView = nameView;
    }

    @Override
    public void onFinish(DBUserInfo entity) {
        nameView.setText(entity.getUsername());
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
