/*
 * Forwards a click to target.clickTaskBtn on ChatMessageActivity. DebouncingOnClickListener
 * ignores further clicks until it re-enables itself.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatTaskClickAction extends DebouncingOnClickListener {
    final ChatMessageActivity_ViewBinding binding;
    final ChatMessageActivity target;

    ChatTaskClickAction(ChatMessageActivity_ViewBinding binding, ChatMessageActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.clickTaskBtn();
    }
}
