/*
 * Maps the chat settings slide switch to the quiet setting for the activity's chatId. Each
 * direction checks session.isIntruding first. Opening adds the quiet config only while that check
 * reports false, and closing removes it only while it reports true.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.im2.model.socket.IMConfigManager;
import com.dalrinor.view.SildeButton;

class QuietConfigSlideListener implements SildeButton.SlideListener {
    final ChatConfigActivity activity;

    QuietConfigSlideListener(ChatConfigActivity chatConfigActivity) {
        this.activity = chatConfigActivity;
    }

    @Override
    public void close() {
        if (this.activity.session.isIntruding()) {
            IMConfigManager.getInstance().delQuiteConfig(this.activity.chatId);
        }
    }

    @Override
    public void open() {
        if (!this.activity.session.isIntruding()) {
            IMConfigManager.getInstance().addQuiteConfig(this.activity.chatId);
        }
    }
}
