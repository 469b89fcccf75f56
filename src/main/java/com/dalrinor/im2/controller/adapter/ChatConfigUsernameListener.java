/*
 * Receives the result of a user-info lookup and writes the username into the given name view, or
 * sets empty text when no user is found so the view does not keep an earlier name; errors go to
 * the shared database error handler.
 */
package com.dalrinor.im2.controller.adapter;

import android.widget.TextView;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class ChatConfigUsernameListener implements DMListener<DBUserInfo> {
    final ChatConfigAdapter adapter;
    final TextView nameView;

    ChatConfigUsernameListener(ChatConfigAdapter adapter, TextView nameView) {
        this.adapter = adapter;
        this.nameView = nameView;
    }

    @Override
    public void onFinish(DBUserInfo entity) {
        if (entity != null) {
            nameView.setText(entity.getUsername());
        } else {
            nameView.setText("");
        }
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
