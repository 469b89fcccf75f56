/*
 * Receives a message prepared by a database call and passes it to the chat activity, which appends
 * and sends it. Errors go to the shared database callback helper.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.model.bean.ChatMessage;

public final class ChatMessageSendListener implements DMListener {
    private final ChatMessageActivity chatActivity;

    public ChatMessageSendListener(ChatMessageActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }

    @Override
    public final void onFinish(Object obj) {
        // The listener is raw, so the result arrives as Object; any result that is not a
        // ChatMessage throws a ClassCastException here.
        chatActivity.appendAndSendMessage((ChatMessage) obj);
    }
}
