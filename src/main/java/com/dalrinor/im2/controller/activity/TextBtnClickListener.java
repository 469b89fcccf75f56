/*
 * Click handler for the text button of ChatMessageActivity, built with the view binding and the
 * activity it acts on.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click: forwards to clickTextBtn, and DebouncingOnClickListener drops rapid repeat taps.
 */
class TextBtnClickListener extends DebouncingOnClickListener {

    final ChatMessageActivity_ViewBinding binding;
    final ChatMessageActivity activity;

    TextBtnClickListener(ChatMessageActivity_ViewBinding viewBiding, ChatMessageActivity chatActivity) {
        this.binding = viewBiding;
        this.activity = chatActivity;
    }

    @Override
    public void doClick(View v) {
        activity.clickTextBtn();
    }
}
