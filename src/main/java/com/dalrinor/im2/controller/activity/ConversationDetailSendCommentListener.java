/*
 * Forwards a click on the conversation detail screen to the activity's onSendComment. Through
 * DebouncingOnClickListener, a quick double tap reaches the activity only once.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConversationDetailSendCommentListener extends DebouncingOnClickListener {
    final ConversationDetailActivity_ViewBinding binding;
    final ConversationDetailActivity activity;

    ConversationDetailSendCommentListener(ConversationDetailActivity_ViewBinding binding, ConversationDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onSendComment();
    }
}
