/*
 * Forwards a tap to the owning AudioMessageDelegate's play method with the stored message and the
 * tapped view, with no receipt or indicator handling.
 */
package com.dalrinor.im2.controller.delegate;

import android.view.View;

import com.dalrinor.im2.model.bean.ChatMessage;

class ChatMessageClickListener implements View.OnClickListener {
    AudioMessageDelegate owner;
    ChatMessage message;

    ChatMessageClickListener(AudioMessageDelegate delegate, ChatMessage message) {
        super();
        this.owner = delegate;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        owner.play(message, view);
    }
}
