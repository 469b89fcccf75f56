/*
 * Writes a looked-up username into a vote row's name view, but only while the view's tag still
 * refers to the vote this listener was created for; a late result for a row that was rebound to
 * another vote is dropped. Errors go to the shared database error handler.
 */
package com.dalrinor.im2.controller.adapter;

import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class VoteUsernameListener implements DMListener<DBUserInfo> {
    final VoteListAdapter adapter;
    final TextView nameView;
    final Object vote;

    VoteUsernameListener(VoteListAdapter adapter, TextView nameView, Object vote) {
        this.adapter = adapter;
        this.nameView = nameView;
        this.vote = vote;
    }

    @Override
    public void onFinish(DBUserInfo entity) {
        // The check compares by reference against the same object that VoteListAdapter stored as
        // the tag.
        if (nameView.getTag(R.id.tv_user_name) != vote) {
            return;
        }
        nameView.setText(entity.getUsername());
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
