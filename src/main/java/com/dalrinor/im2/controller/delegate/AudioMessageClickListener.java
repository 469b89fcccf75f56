/*
 * Handles a tap on an audio message row: it hides the indicator image, sends a read receipt for an
 * unread message, then hands the message and the tapped view to the owning AudioMessageDelegate to
 * play.
 */
package com.dalrinor.im2.controller.delegate;

import android.view.View;
import android.widget.ImageView;

import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.socket.IMChatManager;

class AudioMessageClickListener implements View.OnClickListener {
    AudioMessageDelegate owner;
    ImageView imageView;
    ChatMessage message;

    AudioMessageClickListener(AudioMessageDelegate delegate, ImageView imageView, ChatMessage message) {
        super();
        this.owner = delegate;
        this.imageView = imageView;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        if (imageView.isShown()) {
            imageView.setVisibility(View.GONE);
        }
        // The receipt goes out only while the message is unread, with null as its callback.
        if (!message.isRead()) {
            IMChatManager.getInstance().sendReceipt(message, null);
        }

        owner.play(message, view);
    }
}
