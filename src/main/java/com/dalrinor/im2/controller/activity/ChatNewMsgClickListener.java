/*
 * Forwards a click on the chat screen's new-message bar to ChatActivity.clickNewMsgLLy.
 * DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
 * main-thread pass, so rapid taps trigger a single call.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatNewMsgClickListener extends DebouncingOnClickListener {

    final ChatActivity_ViewBinding binding;
    final ChatActivity activity;

    ChatNewMsgClickListener(final ChatActivity_ViewBinding chatActivity_viewBinding, final ChatActivity chatActivity) {
        this.binding = chatActivity_viewBinding;
        this.activity = chatActivity;
    }

    @Override
    public void doClick(final View view) {
        activity.clickNewMsgLLy();
    }
}
