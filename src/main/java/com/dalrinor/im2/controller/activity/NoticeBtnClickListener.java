/*
 * Click handler for the notice button of ChatMessageActivity, built with the view binding and the
 * activity it acts on.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NoticeBtnClickListener extends DebouncingOnClickListener {

    final ChatMessageActivity_ViewBinding binding;
    final ChatMessageActivity activity;

    NoticeBtnClickListener(ChatMessageActivity_ViewBinding viewBiding, ChatMessageActivity chatActivity) {
        this.binding = viewBiding;
        this.activity = chatActivity;
    }

    /**
     * Debounced click: forwards to clickNoticeBtn, and DebouncingOnClickListener drops rapid repeat
     * taps.
     */
    @Override
    public void doClick(View v) {
        activity.clickNoticeBtn();
    }
}
