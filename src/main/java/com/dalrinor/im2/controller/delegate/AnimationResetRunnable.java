/*
 * Runnable that turns off a message's animation flag and then redraws the list, so the row stops
 * animating once this runs.
 */
package com.dalrinor.im2.controller.delegate;

import com.dalrinor.im2.controller.adapter.ChatMessageAdapter2;
import com.dalrinor.im2.model.bean.ChatMessage;

class AnimationResetRunnable implements Runnable {

    final BaseMessageDelegate delegate;
    final ChatMessage message;
    final ChatMessageAdapter2 adapter;

    AnimationResetRunnable(BaseMessageDelegate delegate, ChatMessage message, ChatMessageAdapter2 adapter) {
        this.delegate = delegate;
        this.message = message;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        message.setAnimation(false);
        // A full refresh makes every visible row rebind, not just the row for this message.
        this.adapter.notifyDataSetChanged();
    }
}
