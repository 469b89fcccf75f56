/*
 * Forwards a click to target.clickMailBtn on ChatMessageActivity. DebouncingOnClickListener
 * ignores further clicks until it re-enables itself.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatMailClickAction extends DebouncingOnClickListener {
    final ChatMessageActivity_ViewBinding binding;
    final ChatMessageActivity target;

    ChatMailClickAction(ChatMessageActivity_ViewBinding binding, ChatMessageActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.clickMailBtn();
    }
}
