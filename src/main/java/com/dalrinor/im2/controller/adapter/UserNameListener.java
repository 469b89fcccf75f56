/*
 * Sets a one-to-one conversation's title from the loaded user record and stores the same name in
 * the adapter's nameCache under the session id. A null record gives an empty name.
 */
package com.dalrinor.im2.controller.adapter;

import android.widget.TextView;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class UserNameListener implements DMListener<DBUserInfo> {
    final ConversationAdapter adapter;
    final String sessionId;
    final TextView nameView;
    UserNameListener(ConversationAdapter adapter,String sessionId,TextView nameView) {
        this.adapter = adapter;
        this.sessionId = sessionId;
        this.nameView = nameView;
    }
    @Override
    public void onFinish(DBUserInfo dbUserInfo) {
        String name = "";
        if (dbUserInfo != null) name = dbUserInfo.getUsername();
        nameView.setText(name);
        // The plain tag gets the name, as GroupTitleListener does; the keyed session-id tag is not
        // changed.
        nameView.setTag(name);
        // Storing "" for a missing user makes getConversationName return an empty string rather
        // than null.
        adapter.nameCache.put(sessionId, name);
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
