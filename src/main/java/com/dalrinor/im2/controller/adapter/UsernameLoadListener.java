/*
 * Database callback used by ConversationAdapter2 to fill one row's username TextView once the user
 * record for a uid is loaded; errors go to DatabaseCallbackUtils.notifyError with this listener
 * and the message.
 */
package com.dalrinor.im2.controller.adapter;

import android.widget.TextView;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class UsernameLoadListener implements DMListener<DBUserInfo> {
    final ConversationAdapter2 adapter;
    final TextView nameView;

    UsernameLoadListener(ConversationAdapter2 adapter, TextView nameView) {
        this.adapter = adapter;
        this.nameView = nameView;
    }

    @Override
    public void onFinish(DBUserInfo user) {
        nameView.setText(user.getUsername());
    }

    @Override
    public void onError(String msg) {
        DatabaseCallbackUtils.notifyError(this, msg);
    }
}
