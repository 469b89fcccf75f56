/*
 * Passes a debounced click on the chat screen to CardChatActivity.emotionClick with the clicked
 * view. The listener that calls onViewClicked passes no view.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CardChatEmotionClickListener extends DebouncingOnClickListener {
    final CardChatActivity_ViewBinding binding;
    final CardChatActivity activity;

    CardChatEmotionClickListener(CardChatActivity_ViewBinding binding, CardChatActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.emotionClick(view);
    }
}
