/*
 * Writes the looked-up username into the username view of the topic row holder that was captured
 * when the lookup started; errors go to the shared database error handler.
 */
package com.dalrinor.im2.controller.adapter;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class TopicUsernameListener implements DMListener<DBUserInfo> {
    final TopicAdapter adapter;
    final TopicAdapter.TopicViewHolder holder;

    TopicUsernameListener(TopicAdapter adapter, TopicAdapter.TopicViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onFinish(DBUserInfo entity) {
        holder.usernameView.setText(entity.getUsername());
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
