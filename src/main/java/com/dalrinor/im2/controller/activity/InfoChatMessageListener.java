/*
 * Stores a chat message loaded from the database on InformationDetailActivity after logging it;
 * errors go to DatabaseCallbackUtils.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.model.bean.ChatMessage;

import app.log.LogUtil2;

class InfoChatMessageListener implements DMListener<ChatMessage> {
    final InformationDetailActivity activity;

    InfoChatMessageListener(InformationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorMsg) {
        DatabaseCallbackUtils.notifyError(this, errorMsg);
    }

    @Override
    public void onFinish(ChatMessage dbChatMessage) {
        LogUtil2.logWarning("ChatMessage ==>    " + dbChatMessage);
        // A null result leaves any earlier activity.chatMessage in place rather than clearing it.
        if (dbChatMessage != null) {
            activity.chatMessage = dbChatMessage;
        }
    }
}
