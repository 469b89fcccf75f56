/*
 * Debounced click handler that forwards to ChatMessageActivity.clickMoreBtn; it keeps the view
 * binding in a field, but the click uses only the activity.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatMoreClickListener extends DebouncingOnClickListener {

    final ChatMessageActivity activity;
    final ChatMessageActivity_ViewBinding binding;

    ChatMoreClickListener(ChatMessageActivity_ViewBinding binding, ChatMessageActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.clickMoreBtn();
    }
}
