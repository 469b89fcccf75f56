/*
 * Click listener for ChatMessageActivity's voice button. doClick forwards to clickVoiceBtn, and
 * DebouncingOnClickListener drops clicks that arrive right after a previous one.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatVoiceClickListener extends DebouncingOnClickListener {
    final ChatMessageActivity_ViewBinding binding;
    final ChatMessageActivity activity;

    ChatVoiceClickListener(ChatMessageActivity_ViewBinding binding, ChatMessageActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.clickVoiceBtn();
    }
}
