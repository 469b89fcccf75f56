/*
 * Links the chat settings screen's slide switch to conversation pinning. Opening the switch pins
 * the activity's current chatId through IMChatManager.setConversationTop, and closing it unpins
 * that chat; in both cases null is passed as the result listener.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.view.SildeButton;

class ChatTopSlideListener implements SildeButton.SlideListener {
    final ChatConfigActivity activity;

    ChatTopSlideListener(ChatConfigActivity chatConfigActivity) {
        this.activity = chatConfigActivity;
    }

    @Override
    public void close() {
        IMChatManager.getInstance().setConversationTop(this.activity.chatId, false, null);
    }

    @Override
    public void open() {
        IMChatManager.getInstance().setConversationTop(this.activity.chatId, true, null);
    }
}
