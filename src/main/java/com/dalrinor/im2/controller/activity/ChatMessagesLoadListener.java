/*
 * Takes a list of chat messages loaded by a database call and passes it to the chat activity,
 * which sends the pictures and scrolls. Failures go to the shared database callback helper.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.model.bean.ChatMessage;

import java.util.List;

public final class ChatMessagesLoadListener implements DMListener {
    private final ChatMessageActivity chatActivity;

    public ChatMessagesLoadListener(ChatMessageActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }

    @Override
    public final void onFinish(Object obj) {
        // Unchecked cast: the database call must deliver a List of ChatMessage, because element
        // types are not checked at this point.
        chatActivity.sendPicturesAndScroll((List<ChatMessage>) obj);
    }
}
