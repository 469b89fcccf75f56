/*
 * Forwards a click on the conversation detail screen to the activity's onSetListToFirst. Repeat
 * clicks arriving before the main thread re-enables clicking are ignored by
 * DebouncingOnClickListener.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConversationDetailSetListToFirstListener extends DebouncingOnClickListener {
    final ConversationDetailActivity_ViewBinding binding;
    final ConversationDetailActivity activity;

    ConversationDetailSetListToFirstListener(ConversationDetailActivity_ViewBinding binding, ConversationDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onSetListToFirst();
    }
}
