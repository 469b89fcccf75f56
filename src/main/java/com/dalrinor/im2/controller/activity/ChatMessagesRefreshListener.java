/*
 * Replaces the chat activity's messages with a freshly loaded list. It clears the conversation
 * badge, swaps the list contents, redraws, scrolls to the end, and then rebuilds the message map
 * from the same list.
 */
package com.dalrinor.im2.controller.activity;

import android.annotation.SuppressLint;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.socket.IMChatManager;

import java.util.List;

class ChatMessagesRefreshListener implements DMListener<List<ChatMessage>> {
    final ChatMessageActivity chatActivity;

    ChatMessagesRefreshListener(ChatMessageActivity activity) {
        chatActivity = activity;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onFinish(List<ChatMessage> list) {
        IMChatManager.getInstance().clearConBadge(chatActivity.sessionId);
        // Calling clear and then addAll keeps the same list object, so any code holding a
        // reference to messages sees the new contents.
        chatActivity.messages.clear();
        chatActivity.messages.addAll(list);
        chatActivity.adapter.notifyDataSetChanged();
        chatActivity.scrollToBottom();
        // The map is emptied before cacheMessages runs, so entries for messages that are no longer
        // in the list are dropped.
        chatActivity.messageMap.clear();
        chatActivity.cacheMessages(list);
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
