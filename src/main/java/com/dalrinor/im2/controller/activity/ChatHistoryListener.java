/*
 * Receives locally stored chat history for the message screen. When the local query returns
 * messages, they are prepended to the list. When it returns none, the listener asks the server for
 * older history through IMChatManager instead.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.socket.IMChatManager;

import java.util.List;

class ChatHistoryListener implements DMListener<List<ChatMessage>> {
    final ChatMessageActivity activity;

    ChatHistoryListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override 
    public void onFinish(List<ChatMessage> messages) {
        // The list must not be null. A non-empty local page is shown directly and no server
        // request is sent.
        if (!messages.isEmpty()) {
            this.activity.prependMessages(messages);
            return;
        }
        // History pack type: 11 for a single chat, 12 for a group chat
        int type = 12;
        // With messages already on screen, the first one (the oldest) supplies the timestamp, and
        // its own group flag picks the type. For example, a single-chat message with timestamp
        // 1000 sends (sessionId, 1000, 11).
        if (!this.activity.messages.isEmpty()) {
            ChatMessage message = (ChatMessage) this.activity.messages.get(0);
            IMChatManager instance = IMChatManager.getInstance();
            String sessionId = this.activity.sessionId;
            long timestamp = message.getTimestamp();
            if (!message.isGroup()) {
                type = 11;
            }
            instance.sendHistoryPack(sessionId, timestamp, type);
            return;
        }
        // With an empty screen, timestamp 0 is sent and the activity's isGroup flag chooses the
        // type instead.
        IMChatManager instance2 = IMChatManager.getInstance();
        String sessionId2 = this.activity.sessionId;
        if (!this.activity.isGroup) {
            type = 11;
        }
        instance2.sendHistoryPack(sessionId2, 0L, type);
    }

    @Override 
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
