/*
 * Forwards a click on the conversation detail screen to the activity's onClickWriteTv.
 * DebouncingOnClickListener ignores clicks that arrive before clicking is re-enabled on the main
 * thread.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConversationDetailWriteClickListener extends DebouncingOnClickListener {
    final ConversationDetailActivity_ViewBinding binding;
    final ConversationDetailActivity activity;

    ConversationDetailWriteClickListener(ConversationDetailActivity_ViewBinding binding, ConversationDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickWriteTv();
    }
}
